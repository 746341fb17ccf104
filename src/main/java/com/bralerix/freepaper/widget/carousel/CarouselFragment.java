/*
 * Builds its own view tree in code: a full-size horizontal RecyclerView that snaps one page at a
 * time, with a row of indicator dots laid over its bottom centre. The host calls updateDatas once
 * the view exists; it replaces the bitmaps, rebuilds the dots and shows the first real page. Each
 * time scrolling stops, the scroll listener finds the snapped page and passes it to showPage,
 * which moves off an edge copy and marks the matching dot. setCornerRadius also needs the view,
 * since it touches pager.
 */
package com.bralerix.freepaper.widget.carousel;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through bitmaps. The first and last bitmaps are copies of the last and first
 * real pages: settling on one jumps to the page it copies, so paging loops. One indicator dot per
 * real page, drawn with the given selector; a tap reports the shown page's position in the list.
 */
public class CarouselFragment extends Fragment {

    private RecyclerView pager;
    private LinearLayout indicator;
    private LinearLayoutManager layoutManager;
    /**
     * Final and reused: one helper stays attached to the pager for the fragment's life.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * The fragment's own list, which the adapter reads by position.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Stored in pixels after conversion from dp; it is 0 until set, which gives square corners.
     */
    private float cornerRadius;
    private OnCarouselClickListener onCarouselClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        pager = new RecyclerView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        // Makes each fling settle on exactly one page, so the idle check below always has one
        // snapped page to read.
        snapHelper.attachToRecyclerView(pager);
        pager.setAdapter(new PageAdapter());
        pager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Without clipping, the outline would only shape the shadow; with it, the page images are
        // cut to the rounded rectangle.
        pager.setClipToOutline(true);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Null when the pager has no children, as happens before data arrives.
                    View page = snapHelper.findSnapView(layoutManager);
                    if (page != null) {
                        showPage(layoutManager.getPosition(page));
                    }
                }
            }
        });
        // -1 is MATCH_PARENT, so the pager fills the fragment.
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        indicator = new LinearLayout(getActivity());
        // -2 is WRAP_CONTENT, so the dot row is only as wide as its dots and sits at the bottom
        // centre over the pages.
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }

    public void setCornerRadius(float cornerRadius) {
        // Takes dp: 12 on a density-2 screen gives 24 px.
        this.cornerRadius = cornerRadius * getResources().getDisplayMetrics().density;
        // Asks for a new outline so the new radius shows without a relayout.
        pager.invalidateOutline();
    }

    /**
     * texts name the real pages; bitmaps hold them with an edge copy at each end.
     */
    public void updateDatas(Object[] texts, int indicatorSelector, List<Bitmap> bitmaps) {
        // Copied into the field, so later changes to the caller's list do not reach the adapter.
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
        pager.getAdapter().notifyDataSetChanged();
        indicator.removeAllViews();
        // 8 dp in pixels. At density 3 this gives 24 px dots, 12 px side margins (24 px between
        // neighbours) and 24 px above and below.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // Skips the two edge copies. Five bitmaps give dots for positions 1 to 3, each labelled by
        // texts[i - 1], so texts needs at least size minus 2 entries.
        for (int i = 1; i < bitmaps.size() - 1; i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setImageResource(indicatorSelector);
            dot.setContentDescription(String.valueOf(texts[i - 1]));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
        // Position 1 is the first real page; this call also selects the first dot.
        showPage(1);
    }

    /**
     * Shows the page at position; an edge copy gives way to the real page it copies.
     */
    private void showPage(int position) {
        // For 5 bitmaps, position 0 (the copy of the last real page) becomes 3, and position 4
        // (the copy of the first) becomes 1.
        if (position == 0) {
            position = bitmaps.size() - 2;
        } else if (position == bitmaps.size() - 1) {
            position = 1;
        }
        // Skips the jump when that page already fully shows, so a normal settle on a real page
        // does not scroll again. scrollToPosition jumps without animation, which hides the swap
        // from a copy to its real page when both hold the same picture.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != position) {
            pager.scrollToPosition(position);
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Dot i stands for page i + 1, so after the edge mapping exactly one dot is selected.
            indicator.getChildAt(i).setSelected(i == position - 1);
        }
    }

    public void setOnClickListener(OnCarouselClickListener onCarouselClickListener) {
        this.onCarouselClickListener = onCarouselClickListener;
    }

    public interface OnCarouselClickListener {
        void onCarouselClick(int position);
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            // Each page fills the pager, so only one page shows at a time.
            page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(bitmaps.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCarouselClickListener != null) {
                        // The layout position counts the edge copies, so the first real page
                        // reports 1, not 0.
                        onCarouselClickListener.onCarouselClick(holder.getLayoutPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }
    }
}
