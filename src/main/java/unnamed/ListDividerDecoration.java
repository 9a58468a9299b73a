package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider between the items of a list, and optionally before the first
 * and after the last one.
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final boolean firstDivider;
    private final boolean lastDivider;

    public ListDividerDecoration(Context context, int orientation, boolean firstDivider, boolean lastDivider) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        attributes.recycle();
        this.orientation = orientation;
        this.firstDivider = firstDivider;
        this.lastDivider = lastDivider;
    }

    private boolean vertical() {
        return orientation == LinearLayoutManager.VERTICAL;
    }

    private int size() {
        return divider == null ? 0 : vertical() ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = position == 0 && firstDivider ? size() : 0;
        int after = position < count - 1 || lastDivider ? size() : 0;
        if (vertical()) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (vertical()) {
                if (position == 0 && firstDivider) {
                    divider.setBounds(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop());
                    divider.draw(canvas);
                }
                if (position < count - 1 || lastDivider) {
                    divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
                    divider.draw(canvas);
                }
            } else {
                if (position == 0 && firstDivider) {
                    divider.setBounds(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom());
                    divider.draw(canvas);
                }
                if (position < count - 1 || lastDivider) {
                    divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
                    divider.draw(canvas);
                }
            }
        }
    }
}
