package com.bralerix.freepaper.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bralerix.freepaper.R;

/**
 * The WeChat login popup: its tv_wx_login button goes to the given listener, and the activity's
 * window is dimmed while it shows.
 */
public class WxLoginPopwindow extends PopupWindow {
    private Activity mActivity;

    public WxLoginPopwindow(Activity activity, View.OnClickListener listener) {
        // Full width, wrapped height and focusable, so the back key and outside taps reach the
        // popup.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_wx_login, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        getContentView().findViewById(R.id.tv_wx_login).setOnClickListener(listener);
        // A background, even a transparent one, is what lets outside touches and back dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method dims; showAsDropDown keeps the window at full alpha.
        backgroundAlpha(mActivity, 0.5f);
    }

    /**
     * Sets the alpha of the activity's window: below 1 dims it.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window, not a view inside it.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
