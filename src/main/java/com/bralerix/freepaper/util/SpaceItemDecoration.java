/*
 * Gives every item the same inset on all four sides, half of the given space on each.
 */
package com.bralerix.freepaper.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space pixels around every item of a RecyclerView.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring items each give half, so the gap between two items is space: 10 gives 5 +
        // 5. An odd value loses one, so 11 gives 5 per side.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
