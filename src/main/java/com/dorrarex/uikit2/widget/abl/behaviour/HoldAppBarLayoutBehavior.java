/*
 * Keeps an AppBarLayout expanded and stops it collapsing while the scrolling content fits in the
 * space below the bar. On each layoutChild pass it finds the sibling whose behavior is
 * ScrollingViewBehavior and moves its global layout listener onto that sibling. It also installs a
 * drag callback. The listener keeps the shared held flag up to date, and the drag callback reads
 * that flag. Nested scroll starts and pre-flings are refused separately, by comparing content
 * height with the space left below the bar at the moment of the event.
 */
package com.dorrarex.uikit2.widget.abl.behaviour;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class HoldAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Set by the layout listener when the content becomes short and cleared when it no longer
     * fits; the drag callback reads it on every drag attempt.
     */
    private boolean held;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Sibling found on the last layout pass, or null if none has ScrollingViewBehavior; the
     * listener is registered on this view's observer, so removal must go through the same view.
     */
    private View scrollingView;

    public HoldAppBarLayoutBehavior() {
    }

    public HoldAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Dragging the app bar is blocked while it is held expanded.
    private void addDragCallback() {
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return !HoldAppBarLayoutBehavior.this.held;
            }
        });
    }

    private void addLayoutListener(final View view, final CoordinatorLayout coordinatorLayout, final AppBarLayout appBarLayout) {
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isContentShort = HoldAppBarLayoutBehavior.this.isContentShort(view, coordinatorLayout.getHeight(), appBarLayout.getHeight());
                // Expands only on the change into the held state, with no animation, so later
                // layout passes do not keep forcing the bar open. Example: parent 1000 and bar 200
                // leave 800; content of 600 sets held, and content growing to 900 clears it.
                if (isContentShort && !HoldAppBarLayoutBehavior.this.held) {
                    appBarLayout.setExpanded(true, false);
                    HoldAppBarLayoutBehavior.this.held = true;
                } else if (!isContentShort) {
                    HoldAppBarLayoutBehavior.this.held = false;
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Returns the first child in index order whose CoordinatorLayout params carry a
     * ScrollingViewBehavior, or null when no child does.
     */
    private View findScrollingView(CoordinatorLayout coordinatorLayout) {
        int childCount = coordinatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = coordinatorLayout.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            if ((layoutParams instanceof CoordinatorLayout.LayoutParams) && (((CoordinatorLayout.LayoutParams) layoutParams).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior)) {
                return childAt;
            }
        }
        return null;
    }

    // True when the content fits into the space left below the app bar.
    private boolean isContentShort(View view, int parentHeight, int appBarHeight) {
        int spaceBelowAppBar = parentHeight - appBarHeight;
        // A NestedScrollView is measured by its first child's height and a RecyclerView by its
        // full scroll range; any other view uses its own height. A null view counts as 0, so it is
        // always short. Example: RecyclerView range 750 against 800 free is short.
        int height = view instanceof NestedScrollView ? ((NestedScrollView) view).getChildAt(0).getHeight() : view instanceof RecyclerView ? ((ScrollingView) view).computeVerticalScrollRange() : view == null ? 0 : view.getHeight();
        return height <= spaceBelowAppBar;
    }

    private void removeLayoutListener() {
        ViewTreeObserver viewTreeObserver;
        View view = this.scrollingView;
        // Nothing to remove when no view was found or its observer is no longer alive.
        if (view == null || !(viewTreeObserver = view.getViewTreeObserver()).isAlive()) {
            return;
        }
        // Up to API level 16 the older method name is used to unregister; newer levels use
        // removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT <= 16) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        } else {
            viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
        }
        this.layoutListener = null;
    }

    @Override
    protected void layoutChild(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, int layoutDirection) {
        super.layoutChild(coordinatorLayout, appBarLayout, layoutDirection);
        // The old listener is removed before the lookup, because the lookup replaces scrollingView
        // and the old view's observer would otherwise be unreachable.
        removeLayoutListener();
        this.scrollingView = findScrollingView(coordinatorLayout);
        View view = this.scrollingView;
        if (view != null) {
            addLayoutListener(view, coordinatorLayout, appBarLayout);
        }
        // A new drag callback is installed on every layout pass; it replaces the previous one.
        addDragCallback();
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY) {
        // While content is short the fling is reported as not handled and the base behavior is not
        // consulted at all.
        return !isContentShort(this.scrollingView, coordinatorLayout.getHeight(), appBarLayout.getHeight()) && super.onNestedPreFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int nestedScrollAxes) {
        // Uses the nested scroll's direct target child, not the stored scrolling view, to decide
        // whether to accept the scroll.
        return !isContentShort(directTargetChild, coordinatorLayout.getHeight(), appBarLayout.getHeight()) && super.onStartNestedScroll(coordinatorLayout, appBarLayout, directTargetChild, target, nestedScrollAxes);
    }
}
