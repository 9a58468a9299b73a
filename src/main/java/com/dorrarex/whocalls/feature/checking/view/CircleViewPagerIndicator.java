/*
 * Draws a horizontal row of filled circles, one per ViewPager page, with the current page in a
 * second color. attachViewPager registers the view as a page listener. Every invalidate call
 * re-reads the page count and current item from the pager before redrawing, and onPageSelected
 * also routes through invalidate. Radius, spacing and both colors come from styled attributes,
 * with dimension resources and theme colors as fallbacks. The overridden invalidate reads the
 * pager, so a pager with an adapter must be attached before it is called.
 */
package com.dorrarex.whocalls.feature.checking.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.AttrResources;
import unnamed.ContextUtils;
import unnamed.DimenResources;
import unnamed.StyleableResources;

public class CircleViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint inactivePaint = new Paint();
    private final Paint activePaint = new Paint();

    private ViewPager viewPager;

    private int radius;
    private float spacing;
    private int pageCount;
    private int currentPage;

    public CircleViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();
        //Load defaults from resources

        final int defaultRadiusResource = DimenResources.default_shadow_size;
        final int defaultSpanResource = DimenResources.default_shadow_size;
        // Fallback colors are resolved from theme attributes of the given context, so they follow
        // the active theme.
        final int defaultColorPage = ContextUtils.getThemeAttrData(context, AttrResources.uikitColorSecondaryDark);
        final int defaultColorCurrent = ContextUtils.getThemeAttrData(context, AttrResources.colorAccent);

        final int defaultRadius = res.getDimensionPixelSize(defaultRadiusResource);
        final int defaultSpan = res.getDimensionPixelSize(defaultSpanResource);

        //Retrieve styles attributes
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, StyleableResources.CircleViewPagerIndicator, defStyle, 0);
        // Styled attributes override the defaults; spacing is read as whole pixels but kept as a
        // float for the position math in onDraw.
        radius = typedArray.getDimensionPixelSize(StyleableResources.CircleViewPagerIndicator_klIndicatorRadius,
                defaultRadius);
        spacing = typedArray.getDimensionPixelSize(StyleableResources.CircleViewPagerIndicator_klIndicatorSpan,
                defaultSpan);
		int inactivePaintColor = typedArray.getColor(StyleableResources.CircleViewPagerIndicator_klIndicatorColor, defaultColorPage);
        int activePaintColor = typedArray.getColor(StyleableResources.CircleViewPagerIndicator_klIndicatorFillColor, defaultColorCurrent);
        // Releases the TypedArray, so it must not be read after this point.
        typedArray.recycle();

        inactivePaint.setAntiAlias(true);
        inactivePaint.setColor(inactivePaintColor);
        inactivePaint.setStyle(Paint.Style.FILL);

        activePaint.setAntiAlias(true);
        activePaint.setColor(activePaintColor);
        activePaint.setStyle(Paint.Style.FILL);

        // In the layout editor no pager is attached, so three placeholder dots give the preview
        // something to draw.
        if (isInEditMode()) {
            pageCount = 3;
        }
    }

    /**
     * @return Size of indicator view measured to view pager items (without view content)
     */
    private int computeWidth() {
        // Example: 3 pages, radius 4 and spacing 6 give 3*8 + 2*6 + 1 = 37 pixels.
        return (int) (pageCount * 2 * radius + (pageCount - 1) * spacing + 1);
    }

    /**
     * Set view pager to attach to listen events from
     *
     * @param viewPager view pager
     */
    public void attachViewPager(ViewPager viewPager) {
        // Only one pager may be attached; a second call throws instead of registering the listener
        // twice.
        if (this.viewPager != null) {
            throw new IllegalStateException("ViewPager already attached");
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Loads the page count and current item from the new pager and schedules a redraw.
        invalidate();
    }

    @Override
    public void invalidate() {
        // Requires an attached pager with an adapter. Re-reading the count here makes adapter size
        // changes appear on the next invalidate.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager must have adapter");
        }
        pageCount = viewPager.getAdapter().getCount();
        currentPage = viewPager.getCurrentItem();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An empty adapter draws nothing.
        if (pageCount == 0) {
            return;
        }

        int width = computeWidth();

        // Centers the row horizontally. If the view is narrower than the row, this offset is
        // negative.
        final int paddingLeft = (getWidth() - width) / 2;
        final int top = getHeight() / 2;
        // The first center sits one radius in from the row's left edge, and each later one moves a
        // diameter plus spacing; radius 4 and spacing 6 put centers at left, left+14, left+28.
        int left = paddingLeft + radius;
        for (int i = 0; i < pageCount; i++) {
            float pageX = left + (radius * 2 + spacing) * i;
            if (i == currentPage) {
                canvas.drawCircle((int) pageX, top, radius, activePaint);
            } else {
                canvas.drawCircle((int) pageX, top, radius, inactivePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The desired width adds a spacing after every dot, so it is spacing minus 1 wider than
        // computeWidth; the desired height is one diameter.
        int width = (int) (pageCount * (radius * 2 + spacing));
        int height = 2 * radius;

        final int measuredWidth = resolveSizeAndState(width, widthSpec, 1);
        final int measuredHeight = resolveSizeAndState(height, heightSpec, 1);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Scroll progress is ignored; the highlighted dot only changes in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
