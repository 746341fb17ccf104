package com.bralerix.freepaper.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout around one scrolling view, its child in the layout file. Pulling down while
 * that view is at its top, further than the holder's header is high, shows the header and asks the
 * delegate to refresh; pulling up at its end, where the holder has loading more on, shows the
 * footer and asks for more. The end calls hide them again, and no pull begins while either is
 * under way.
 */
public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private BGAMoocStyleRefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Must be called once the layout file's child is in place. That child is taken as the content
     * before the header goes in at index 0, so afterwards the header is child 0, the content child
     * 1 and any footer last.
     */
    public void setRefreshViewHolder(BGAMoocStyleRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        mContentView = getChildAt(0);
        addView(refreshViewHolder.getRefreshHeaderView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (refreshViewHolder.isLoadingMoreEnabled()) {
            addView(refreshViewHolder.getLoadMoreFooterView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Every gesture's down passes here first, so mDownY is set for each new gesture. The gesture
     * is taken from the child only on a move that already counts as a pull.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && pull(ev) != 0;
    }

    /**
     * Returning true keeps the rest of the gesture coming here. Only the lift decides: its
     * distance from the down point is measured against the header.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pull = ev.getAction() == MotionEvent.ACTION_UP ? pull(ev) : 0;
        if (pull > 0) {
            View header = mRefreshViewHolder.getRefreshHeaderView();
            // Zero specs are UNSPECIFIED, so the header reports its natural height even while it
            // is gone.
            header.measure(0, 0);
            if (pull > header.getMeasuredHeight()) {
                mIsRefreshing = true;
                header.setVisibility(VISIBLE);
                mRefreshViewHolder.changeToRefreshing();
                mDelegate.onBGARefreshLayoutBeginRefreshing(this);
            }
        } else if (pull < 0) {
            mIsLoadingMore = true;
            mRefreshViewHolder.getLoadMoreFooterView().setVisibility(VISIBLE);
            mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
        return true;
    }

    /**
     * How far ev pulls the content down past its top (above 0) or up past its end (below 0); 0
     * where no pull can begin.
     */
    private float pull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // While a refresh or load is under way every event gives 0, so neither intercept nor lift
        // starts another.
        if (mRefreshViewHolder == null || mIsRefreshing || mIsLoadingMore) {
            return 0;
        }
        // canScrollVertically(-1) false means the content is at its top. With a slop of 8 px, a 5
        // px drag gives 0 and a 40 px drag gives 40.
        if (dy > mTouchSlop && !mContentView.canScrollVertically(-1)) {
            return dy;
        }
        if (dy < -mTouchSlop && mRefreshViewHolder.isLoadingMoreEnabled() && !mContentView.canScrollVertically(1)) {
            return dy;
        }
        return 0;
    }

    public void endRefreshing() {
        mIsRefreshing = false;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
            mRefreshViewHolder.changeToIdle();
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.getLoadMoreFooterView().setVisibility(GONE);
        }
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
