/*
 * Moves a view by a top and left offset measured from the position its last layout gave it, so
 * repeated calls replace the offset instead of adding to it. onViewLayout must run after each
 * layout to record that base before updateOffsets re-applies the stored offsets.
 */
package com.dorrarex.whocalls.core.widget.appbar;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {

    private final View view;

    private boolean verticalOffsetEnabled;
    private boolean horizontalOffsetEnabled;

    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
        verticalOffsetEnabled = true;
        horizontalOffsetEnabled = true;
    }

    public final void updateOffsets() {
        // Only the difference is applied. Example: layoutTop 100, current top 110 and offsetTop 30
        // move the view by 20, to 130.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    public final void onViewLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
    }

    public final void setHorizontalOffsetEnabled(boolean horizontalOffsetEnabled) {
        this.horizontalOffsetEnabled = horizontalOffsetEnabled;
    }

    public final boolean setLeftAndRightOffset(int offsetLeft) {
        boolean success = false;
        if (this.horizontalOffsetEnabled && this.offsetLeft != offsetLeft) {
            this.offsetLeft = offsetLeft;
            updateOffsets();
            success = true;
        }

        return success;
    }

    public final boolean setTopAndBottomOffset(int offsetTop) {
        boolean success = false;
        // Returns false and changes nothing when vertical offsets are switched off or the value is
        // unchanged.
        if (this.verticalOffsetEnabled && this.offsetTop != offsetTop) {
            this.offsetTop = offsetTop;
            updateOffsets();
            success = true;
        }

        return success;
    }

    public final void setVerticalOffsetEnabled(boolean verticalOffsetEnabled) {
        this.verticalOffsetEnabled = verticalOffsetEnabled;
    }
}
