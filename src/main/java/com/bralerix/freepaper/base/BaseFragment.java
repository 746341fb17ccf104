package com.bralerix.freepaper.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Base of every tab: keeps the host activity as mContext and gives the status bar spacer and
 * toasts.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null until the fragment is attached, so showToast needs an attached fragment.
        mContext = activity;
    }

    /**
     * The view with this id takes the status bar's height and the given colour.
     */
    public void setStatusBarColor(View rootView, int id, int color) {
        // The id must be inside rootView.
        View statusBar = rootView.findViewById(id);
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A lookup of 0 means no such dimension. The spacer then keeps its layout height but still
        // takes the colour.
        if (resId > 0) {
            statusBar.getLayoutParams().height = getResources().getDimensionPixelSize(resId);
        }
        statusBar.setBackgroundColor(color);
    }

    public void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
