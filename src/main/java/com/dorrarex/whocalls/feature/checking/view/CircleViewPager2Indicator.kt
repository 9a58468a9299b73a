/*
 * Draws one filled circle per page of a ViewPager2 in a centred horizontal line, with the current
 * page's circle in the active color. setViewPager registers a page callback; each selection stores
 * the position and calls invalidate, which re-reads item count and current position from the pager
 * before redrawing. onDraw centres the dots using calculateContentWidth, and onMeasure asks for a
 * width from item count, radius and spacing.
 */
package com.dorrarex.whocalls.feature.checking.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import unnamed.AttrIds
import unnamed.ContextUtils
import unnamed.DimenResources
import unnamed.ResourceIds2

class CircleViewPager2Indicator @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, set, defStyleAttr) {

    private val radius: Int
    private val spacing: Int
    private lateinit var pager: ViewPager2
    private val inactivePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val activePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private var itemCount = 0
    private var currentPosition = 0

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
            invalidate()
        }
    }

    init {
        val defaultSize = resources.getDimensionPixelSize(DimenResources.default_shadow_size)
        val defaultSpan = resources.getDimensionPixelSize(DimenResources.default_shadow_size)
        val defaultInactiveColor = ContextUtils.getThemeAttrData(context, AttrIds.uikitColorSecondaryDark)
        val defaultActiveColor = ContextUtils.getThemeAttrData(context, AttrIds.colorAccent)

        // Values set on the view take precedence; missing ones fall back to the defaults computed
        // above.
        val attributes = context.obtainStyledAttributes(
            set,
            ResourceIds2.CircleViewPager2Indicator,
            defStyleAttr,
            0
        )

        radius =
            attributes.getDimensionPixelSize(
                ResourceIds2.CircleViewPager2Indicator_klvp2IndicatorRadius,
                defaultSize
            )
        spacing =
            attributes.getDimensionPixelSize(
                ResourceIds2.CircleViewPager2Indicator_klvp2IndicatorSpan,
                defaultSpan
            )

        val inactiveColor =
            attributes.getColor(
                ResourceIds2.CircleViewPager2Indicator_klvp2IndicatorColor,
                defaultInactiveColor
            )
        val activeColor =
            attributes.getColor(
                ResourceIds2.CircleViewPager2Indicator_klvp2IndicatorFillColor,
                defaultActiveColor
            )

        // Recycled only after all four values are read; the typed array must not be used
        // afterwards.
        attributes.recycle()
        inactivePaint.color = inactiveColor
        activePaint.color = activeColor

        if (isInEditMode) {
            // 3 - default item count, just for draw in edit mode
            itemCount = 3
        }
    }

    private fun calculateContentWidth(): Int {
        // Example: with 3 items, radius 4 and spacing 6, dots take 24 px, gaps 12 px, and the
        // content is 37 px.
        val dotsWidth = itemCount * radius * 2
        val spacingWidth = (itemCount - 1) * spacing
        val symmetryFix = 1 // one extra pixel added to the content width

        return dotsWidth + spacingWidth + symmetryFix
    }

    fun setViewPager(viewPager: ViewPager2) {
        // The pager must already have an adapter; otherwise this throws before anything is stored
        // or registered.
        viewPager.adapter ?: throw IllegalStateException("ViewPager must have an adapter")
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        invalidate()
    }

    /**
     * Before setViewPager has run this only redraws; afterwards the pager must still have an
     * adapter, or this throws.
     */
    override fun invalidate() {
        if (!::pager.isInitialized) {
            super.invalidate()
            return
        }
        val viewPagerAdapter =
            pager.adapter ?: throw IllegalStateException("ViewPager must have an adapter")

        // itemCount and currentPosition are refreshed from the pager on every invalidate, so the
        // dots follow the adapter as it was at the last invalidate call.
        itemCount = viewPagerAdapter.itemCount
        currentPosition = pager.getCurrentItem()
        super.invalidate()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)

        // An empty adapter draws nothing.
        if (itemCount == 0) {
            return
        }

        val contentWidth = calculateContentWidth()
        // left is the first dot's centre: with a 100 px wide view and the 37 px content above,
        // (100 - 37) / 2 + 4 = 35, and the later dots sit at 49 and 63.
        val left = (width - contentWidth) / 2 + radius
        val cy = height / 2

        for (i in 0 until itemCount) {
            val cx = left + (radius * 2 + spacing) * i
            if (i == currentPosition) {
                c.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), activePaint)
            } else {
                c.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), inactivePaint)
            }
        }
    }

    override fun onMeasure(w: Int, h: Int) {
        // Requests itemCount × (2 × radius + spacing), 42 px for the example above, so zero items
        // ask for zero width; the height asks for one diameter.
        val width =
            resolveSizeAndState(itemCount * (2 * radius + spacing), w, 1)
        val height = resolveSizeAndState(radius * 2, h, 1)

        setMeasuredDimension(width, height)
    }
}
