package com.dorrarex.uikit2.widget.recyclerview.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right in rows of at most columnCount items, each item at its own size; a
 * row is as high as its highest item. It does not scroll: the list measures to wrap all rows.
 */
public class TableLayoutManager extends RecyclerView.LayoutManager {

    private final int columnCount;

    public TableLayoutManager(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            if (column == columnCount) {
                column = 0;
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            left += width;
            rowHeight = Math.max(rowHeight, height);
            column++;
        }
    }
}
