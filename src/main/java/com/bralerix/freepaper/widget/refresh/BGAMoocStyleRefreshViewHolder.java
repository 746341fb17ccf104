/*
 * Builds two views in code for a refresh layout and switches the header's tint between states. The
 * constructor makes both views hidden, with 10 dp padding. setOriginalImage and setUltimateColor
 * supply the image and the colour. The package-private changeToRefreshing and changeToIdle turn
 * the tint on and off.
 */
package com.bralerix.freepaper.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The header and footer a BGARefreshLayout shows: the header is the original image, tinted with
 * the ultimate colour while refreshing; the footer says that more is loading. Both start hidden.
 */
public class BGAMoocStyleRefreshViewHolder {
    private final Context mContext;
    /**
     * Only reported through isLoadingMoreEnabled; the footer is built either way.
     */
    private final boolean mIsLoadingMoreEnabled;
    private final ImageView mRefreshHeaderView;
    private final TextView mLoadMoreFooterView;
    /**
     * Holds the resolved colour, not the resource id; it is 0 until setUltimateColor runs.
     */
    private int mUltimateColor;

    public BGAMoocStyleRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
        // 10 dp in pixels, which is 20 at density 2.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mRefreshHeaderView = new ImageView(context);
        mRefreshHeaderView.setPadding(padding, padding, padding, padding);
        mRefreshHeaderView.setVisibility(View.GONE);
        mLoadMoreFooterView = new TextView(context);
        mLoadMoreFooterView.setText("加载中...");
        mLoadMoreFooterView.setGravity(Gravity.CENTER);
        mLoadMoreFooterView.setPadding(padding, padding, padding, padding);
        mLoadMoreFooterView.setVisibility(View.GONE);
    }

    public void setOriginalImage(int resId) {
        mRefreshHeaderView.setImageResource(resId);
    }

    /**
     * colorResId: a colour resource.
     */
    public void setUltimateColor(int colorResId) {
        // Resolved once here, so a new colour takes effect at the next change to refreshing.
        mUltimateColor = mContext.getResources().getColor(colorResId);
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    public ImageView getRefreshHeaderView() {
        return mRefreshHeaderView;
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    void changeToRefreshing() {
        // Tints the header image with the stored colour; setUltimateColor has to run first for the
        // intended colour to show.
        mRefreshHeaderView.setColorFilter(mUltimateColor);
    }

    void changeToIdle() {
        // Removes the tint, leaving the image's own colours.
        mRefreshHeaderView.clearColorFilter();
    }
}
