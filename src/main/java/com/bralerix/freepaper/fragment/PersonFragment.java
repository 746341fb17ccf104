/*
 * Inflates a page with four clickable rows and makes this fragment the single click listener for
 * all of them. onCreateView tints the status bar area, then calls bindViews, which stores the row
 * references and wires the listener. Each click ends in onClick, which decides by view id whether
 * to launch OpinBackActivity.
 */
package com.bralerix.freepaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.activity.OpinBackActivity;
import com.bralerix.freepaper.base.BaseFragment;

public class PersonFragment extends BaseFragment implements View.OnClickListener {

    public RelativeLayout shareRow;
    public RelativeLayout rateRow;
    public RelativeLayout feedbackRow;
    public RelativeLayout aboutRow;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.y, container, false);

        setStatusBarColor(rootView, R.id.l1, 0);

        // 初始化控件
        bindViews(rootView);

        return rootView;
    }

    /**
     * Each lookup is dereferenced right away to attach the listener, so a layout lacking any of
     * the four ids makes this method throw a NullPointerException.
     */
    public final void bindViews(View rootView) {
        shareRow = rootView.findViewById(R.id.d0);
        rateRow = rootView.findViewById(R.id.e0);
        feedbackRow = rootView.findViewById(R.id.f0);
        aboutRow = rootView.findViewById(R.id.g0);

        shareRow.setOnClickListener(this);
        rateRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
    }

    /**
     * This fragment listens to all four rows, but only the R.id.f0 row does anything. It opens
     * OpinBackActivity from the host activity, and clicks from any other row are ignored.
     */
    @Override public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.f0){
           // The explicit Intent is built from mContext, which comes from BaseFragment, so that
           // field must already be set when a click arrives.
           startActivity(new Intent(mContext, OpinBackActivity.class));
        }

    }
}
