/*
 * Makes a ViewPager take the height of its first child instead of filling its parent, unless the
 * height spec is exact. The pager measures normally, then re-measures child 0 with the pager's own
 * specs and replaces only the measured height.
 */
package com.dorrarex.whocalls.feature.checking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first child counts, so pages of other heights do not change the result.
        View tab = getChildAt(0);
        if (tab != null) {
            tab.measure(widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(getMeasuredWidth(), resolveHeight(heightMeasureSpec, tab));
    }

    private int resolveHeight(int measureSpec, View tab) {
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);

        int rv = height;
        if (mode != MeasureSpec.EXACTLY) {
            // EXACTLY keeps the given size. AT_MOST caps the child height at the limit (a child of
            // 300 with limit 200 gives 200). UNSPECIFIED uses the child height. With no child the
            // height is 0.
            int desired = (tab != null) ? tab.getMeasuredHeight() : 0;
            rv = (mode == MeasureSpec.AT_MOST) ? Math.min(desired, height) : desired;
        }

        return rv;
    }
}
