/*
 * Base CoordinatorLayout behavior that lays a child out normally and then shifts it by stored
 * offsets through a ViewOffsetHelper created on the first layout pass. Offsets set before that
 * pass are held as pending values and applied once the helper has recorded the laid-out position;
 * later calls go straight to the helper. The enable switches take effect only after the helper
 * exists.
 */
package com.dorrarex.whocalls.core.widget.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View>
        extends CoordinatorLayout.Behavior<V> {

    private ViewOffsetHelper viewOffsetHelper;

    /**
     * Zero means nothing is pending, so a pending offset of exactly 0 is skipped; a new helper
     * starts at offset 0, so skipping it has no effect.
     */
    private int pendingTopOffset;

    private int pendingLeftOffset;

    public ViewOffsetBehavior() {
    }

    protected final void layoutChild(
            CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public final void setHorizontalOffsetEnabled(boolean horizontalOffsetEnabled) {
        if (viewOffsetHelper != null) {
            viewOffsetHelper.setHorizontalOffsetEnabled(horizontalOffsetEnabled);
        }
    }

    public final void setLeftAndRightOffset(int offset) {
        if (viewOffsetHelper != null) {
            if (viewOffsetHelper != null) {
                viewOffsetHelper.setLeftAndRightOffset(offset);
            }
        } else {
            pendingLeftOffset = offset;
        }
    }


    public final void setTopAndBottomOffset(int offset) {
        if (viewOffsetHelper != null) {
            if (viewOffsetHelper != null) {
                viewOffsetHelper.setTopAndBottomOffset(offset);
            }
        } else {
            pendingTopOffset = offset;
        }
    }

    public final void setVerticalOffsetEnabled(boolean verticalOffsetEnabled) {
        if (viewOffsetHelper != null) {
            viewOffsetHelper.setVerticalOffsetEnabled(verticalOffsetEnabled);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // Lazily create the helper
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        // Now let the helper record the layout
        if (viewOffsetHelper != null) {
            // The parent's layout puts the child back at its normal position and drops any offset.
            // Recording that base before updateOffsets lets the stored offsets be re-applied on
            // top of the fresh layout.
            viewOffsetHelper.onViewLayout();
        }
        if (viewOffsetHelper != null) {
            viewOffsetHelper.updateOffsets();
        }
        // Now offset it if we have pending offsets to apply
        if (pendingTopOffset != 0) {
            if (viewOffsetHelper != null) {
                viewOffsetHelper.setTopAndBottomOffset(pendingTopOffset);
            }

            pendingTopOffset = 0;
        }
        if (pendingLeftOffset != 0) {
            if (viewOffsetHelper != null) {
                viewOffsetHelper.setLeftAndRightOffset(pendingLeftOffset);
            }

            pendingLeftOffset = 0;
        }


        // Returning true tells CoordinatorLayout the child is already laid out, so it does not lay
        // the child out itself.
        return true;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
