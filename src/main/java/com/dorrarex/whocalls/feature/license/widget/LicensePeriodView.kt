/*
 * Presents one license period option as a checkable card, with a title, a subtitle, an optional
 * discount badge and price lines. The constructor inflates the layout and applies the XML
 * attributes. Callers then fill prices through showPrices and setDiscount, and may shrink text
 * with setCompactTextSizes. The checked state lives only in the inner content view's selected
 * flag. Each change of that state swaps the card's background and animates its elevation.
 */
package com.dorrarex.whocalls.feature.license.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import kotlinx.android.synthetic.main.view_license_period_selector.view.*

import unnamed.ColorRes2
import unnamed.DimenResources
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.ResourceIds2
import unnamed.StringIds

class LicensePeriodView constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Checkable {

    /**
     * One interpolator instance is shared by every elevation animation this view starts.
     */
    private val interpolator = DecelerateInterpolator()
    /**
     * Holds the running elevation animation so that a new state change can cancel it before
     * starting another.
     */
    private var animator: ValueAnimator? = null

    /**
     * Property initializers run before this block because they are declared above it, so
     * interpolator already exists when setChecked starts an animation here.
     */
    init {
        readAttributes(attrs)
    }

    private fun animateElevation(dstElevation: Float) {
        animator?.cancel()
        // The animation starts from the current elevation rather than a fixed value, so a toggle
        // in mid-animation continues smoothly from wherever the card is.
        animator = ValueAnimator.ofFloat(content.elevation, dstElevation).apply {
            interpolator = this@LicensePeriodView.interpolator
            duration = 300
            // The cast holds because the animator was built with ofFloat.
            addUpdateListener { content.elevation = it.animatedValue as Float }
            start()
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        // Inflation must come first, because the synthetic view references used below only resolve
        // once the children are attached to this FrameLayout.
        LayoutInflater.from(context).inflate(LayoutRes.view_license_period_selector, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.LicensePeriodView)

        amount.text = typedArray.getString(ResourceIds2.LicensePeriodView_lpvTitle)
        period.text = typedArray.getString(ResourceIds2.LicensePeriodView_lpvSubtitle)

        val isChecked = typedArray.getBoolean(ResourceIds2.LicensePeriodView_lpvChecked, false)
        // This runs the normal checked path, so a new card also animates from its inflated
        // elevation to the target over 300 ms.
        setChecked(isChecked)

        val showDiscount = typedArray.getBoolean(ResourceIds2.LicensePeriodView_ipvShowDiscount, false)
        // The badge is visible only when the attribute is true, and it defaults to hidden; its
        // text is set either way.
        discount.isVisible = showDiscount
        discount.text = typedArray.getString(ResourceIds2.LicensePeriodView_ipvDiscountValue)

        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * Fixed sp sizes of 20, 20 and 12 replace whatever sizes the layout gave these three texts.
     */
    fun setCompactTextSizes() {
        amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        amount_introductory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        period.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    /**
     * The original price always goes into amount. With a discounted price, it is struck through
     * and grayed, the introductory amount and the after-period line become visible, and the
     * subtitle switches to the yearly discount text. Without a discounted price only amount
     * changes.
     */
    fun showPrices(originalPrice: String, discountedPrice: String? = null, priceAfterDiscountPeriod: String? = null) {
        amount.text = originalPrice
        if (discountedPrice != null) {
            period.apply {
                text = context.getString(StringIds.license_price_discount_period_year)
            }
            amount_introductory.apply {
                text = discountedPrice
                isVisible = true
            }
            amount.apply {
                // The bitwise or adds strike-through while keeping the paint's existing flags.
                paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                setTextColor(ContextCompat.getColor(context, ColorRes2.kwca_dark_gray_text))
            }
            price_after_introductory_period.apply {
                text = context.getString(StringIds.license_price_after_discount_period_year, priceAfterDiscountPeriod)
                isVisible = true
            }
        }
    }

    /**
     * Only a positive value, for example 20, is formatted into the template and shown. Zero or a
     * negative value hides the badge with GONE.
     */
    fun setDiscount(discountValue: Int) {
        when {
            discountValue > 0 -> {
                discount.text = context.getString(StringIds.license_discount_template, discountValue)
                discount.isVisible = true
            }
            else -> discount.visibility = GONE
        }
    }

    /**
     * No separate field exists; the content view's selected flag is the single source of the
     * checked state.
     */
    override fun isChecked(): Boolean {
        return content.isSelected
    }

    override fun setChecked(checked: Boolean) {
        val backgroundRes = if (checked) DrawableIds.widget_license_selector_active else DrawableIds.widget_license_selector_inactive
        content.setBackgroundResource(backgroundRes)
        content.isSelected = checked
        // The checked item lies flat, unchecked items are raised
        val elevation = if (checked) 0f else context.resources.getDimension(DimenResources.license_period_selector_elevation)
        animateElevation(elevation)
    }

    /**
     * Toggling goes through setChecked, so the background and the elevation follow the new state.
     */
    override fun toggle() {
        isChecked = !isChecked
    }
}
