/*
 * Adds an even space around RecyclerView items, counting grid columns so only the first row also
 * gets space on top.
 */
package com.lordator.sickbed.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right on every item make neighbouring columns two spaces apart, while rows stay
        // one apart through bottom alone.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // every item of the first row gets the top space, so a grid's first row lines up
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int columns = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // With 3 columns positions 0 to 2 get top space and 3 does not; a linear list counts 1
        // column, so only position 0 does. A view no longer in the adapter reports -1 and gets it
        // too.
        if (parent.getChildAdapterPosition(view) < columns) {
            outRect.top = space;
        }
    }
}
