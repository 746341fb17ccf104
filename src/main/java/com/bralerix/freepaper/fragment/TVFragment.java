/*
 * Builds a control screen of four rows, five icons and a brand label, all routed to this
 * fragment's onClick. bindViews must run after inflation, since it looks up each control and
 * registers the listener. onClick dispatches on the clicked view's id, and apart from the brand
 * label, each handled control only shows a short Toast on mContext. The power icon is the only
 * control with state: it alternates between two messages using the powerOn flag.
 */
package com.bralerix.freepaper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.base.BaseFragment;

public class TVFragment extends BaseFragment implements View.OnClickListener {

    public RelativeLayout channelDownRow;
    public RelativeLayout channelUpRow;
    public RelativeLayout volumeDownRow;
    public RelativeLayout volumeUpRow;

    public ImageView powerIcon;
    public ImageView homeIcon;
    public ImageView menuIcon;
    public ImageView muteIcon;
    public ImageView settingsIcon;
    public TextView brandText;

    /**
     * Starts true, so the first power click takes the first branch, and each later click flips it.
     */
    public boolean powerOn = true;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.G, container, false);

        setStatusBarColor(rootView, R.id.l1, 0);

        // 初始化控件
        bindViews(rootView);

        return rootView;
    }

    /**
     * Every lookup is used immediately to attach the listener, so any id missing from the layout
     * throws a NullPointerException here.
     */
    public final void bindViews(View rootView) {
        channelDownRow = rootView.findViewById(R.id.c0);
        channelUpRow = rootView.findViewById(R.id.h0);
        volumeDownRow = rootView.findViewById(R.id.k0);
        volumeUpRow = rootView.findViewById(R.id.l0);

        // 设置点击事件
        channelDownRow.setOnClickListener(this);
        channelUpRow.setOnClickListener(this);
        volumeDownRow.setOnClickListener(this);
        volumeUpRow.setOnClickListener(this);

        // 图标
        powerIcon = rootView.findViewById(R.id.A);
        homeIcon = rootView.findViewById(R.id.w);
        menuIcon = rootView.findViewById(R.id.x);
        muteIcon = rootView.findViewById(R.id.y);
        settingsIcon = rootView.findViewById(R.id.H);

        // 设置点击
        powerIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);

        // 品牌 TextView
        brandText = rootView.findViewById(R.id.h1);
        // The label shares the listener, so its clicks reach the first branch of onClick.
        brandText.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        // Ids are matched through an if/else chain, which works whether or not the R.id values are
        // compile-time constants.
        int id = view.getId();

        if (id == R.id.h1) {
            // 比较结果未被使用
            String currentBrand = brandText.getText().toString();
            "设置电视品牌".equals(currentBrand);
        } else if (id == R.id.c0) {
            Toast.makeText(mContext, "节目减", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.h0) {
            Toast.makeText(mContext, "节目加", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.k0) {
            Toast.makeText(mContext, "音量减", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.l0) {
            Toast.makeText(mContext, "音量加", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.A) {
            // Trace: with powerOn true, click one shows the first message and sets it false, and
            // click two shows the second message and sets it true again.
            if (powerOn) {
                Toast.makeText(mContext, "电视开", Toast.LENGTH_SHORT).show();
                powerOn = false;
            } else {
                Toast.makeText(mContext, "电视关", Toast.LENGTH_SHORT).show();
                powerOn = true;
            }
        } else if (id == R.id.w) {
            Toast.makeText(mContext, "返回主页", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.x) {
            Toast.makeText(mContext, "功能列表", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.y) {
            Toast.makeText(mContext, "已静音", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.H) {
            // An id matched by none of the branches falls through with no effect.
            Toast.makeText(mContext, "打开设置页面", Toast.LENGTH_SHORT).show();
        }
    }
}
