/*
 * Keeps a view just above the bottom edge of an AppBarLayout it depends on, and fades it as that
 * edge rises, using the vertical offset from ViewOffsetBehavior.
 */
package com.dorrarex.whocalls.core.widget.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import unnamed.DimenResources;

public final class FadeOutBehavior extends ViewOffsetBehavior<View> {

    private boolean initialized;

    private int paddingDefault = -1;

    private int collapsingToolbarSize = -1;

    public FadeOutBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (!initialized) {
            initialized = true;
            // Both dimensions are read from the child's resources once, on the first dependency
            // change; until then both fields hold -1.
            paddingDefault = (int) child.getContext().getResources().getDimension(DimenResources.material_padding_default);
            collapsingToolbarSize = (int) child.getContext().getResources().getDimension(DimenResources.outgoing_calls_collapsing_toolbar_size);
            setVerticalOffsetEnabled(true);
        }

        setTopAndBottomOffset(dependency.getBottom() - child.getHeight() - paddingDefault);
        // Fade the view out as the app bar collapses below the toolbar size
        int viewOffsetDelta = collapsingToolbarSize - dependency.getBottom();
        // Example with toolbar size 200 and padding 16: bottom 200 gives alpha 1, bottom 192 gives
        // 0.5, and bottom 184 gives 0.
        final float alpha = 1 - (float) viewOffsetDelta / paddingDefault;
        child.setAlpha(alpha);

        return true;
    }

    public FadeOutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
