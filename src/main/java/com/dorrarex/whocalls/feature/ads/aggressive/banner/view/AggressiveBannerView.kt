/*
 * Shows one of five banner layouts inside a FrameLayout. The banner is picked by an
 * AggressiveAdsBannerId, either from the banner XML attribute at construction or from a later
 * setBanner call. setBanner throws away any previous children and inflates the chosen layout. Only
 * when the isPopupView attribute is true does it then run a bindBanner method, which swaps in a
 * popup drawable and rewrites margins on the inflated children. Banners THREE and DISCOUNT share
 * applyBanner3Layout. readAttributes must set isPopupView before the first setBanner, because
 * setBanner checks it.
 */
package com.dorrarex.whocalls.feature.ads.aggressive.banner.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId

import unnamed.DimenResources
import unnamed.DrawableIds
import unnamed.ViewIds
import unnamed.LayoutRes
import unnamed.StyleableResources

class AggressiveBannerView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Set only from XML in readAttributes, and checked on each setBanner call, so every later
     * banner swap keeps the popup styling choice made at construction.
     */
    private var isPopupView = false

    init {
        readAttributes(attrs)
    }

    /**
     * Popup styling for banner ONE: it swaps the image and gives title and description their own
     * side margins, with a 22dp gap above the title and below the description.
     */
    private fun bindBanner1() {
        findViewById<AppCompatImageView>(ViewIds.aggressive_ads_banner_1_image)
            .setImageResource(DrawableIds.ic_aggressive_ads_1_popup)

        val title = findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_1_title)

        // setMargins takes left, top, right, bottom; passing bottomMargin back keeps the layout's
        // own value. Assigning layoutParams again makes the view lay itself out with the new
        // margins.
        title.layoutParams =
            (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(dpToPx(11), dpToPx(22), dpToPx(9), bottomMargin)
            }

        val description = findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_1_description)

        description.layoutParams = (description.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(dpToPx(11), dpToPx(4), dpToPx(9), dpToPx(22))
        }

        invalidate()
    }

    private fun bindBanner2() {
        findViewById<AppCompatImageView>(ViewIds.aggressive_ads_banner_2_image)
            .setImageResource(DrawableIds.ic_aggressive_ads_2_popup)

        // The banner 2 title is looked up as AggressiveAd2TextView, so the inflated layout must
        // hold that type under this id.
        val title = findViewById<AggressiveAd2TextView>(ViewIds.aggressive_ads_banner_2_title)

        title.layoutParams =
            (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(dpToPx(25), dpToPx(8), dpToPx(12), dpToPx(8))
            }

        // The same image view as above, looked up again to shift only its left margin to 8dp.
        val image = findViewById<AppCompatImageView>(ViewIds.aggressive_ads_banner_2_image)

        image.layoutParams =
            (image.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(dpToPx(8), topMargin, rightMargin, bottomMargin)
            }
        invalidate()
    }

    private fun bindBanner3() {
        applyBanner3Layout(
            image = findViewById(ViewIds.aggressive_ads_banner_3_image),
            title = findViewById(ViewIds.aggressive_ads_banner_3_title),
            description = findViewById(ViewIds.aggressive_ads_banner_3_description)
        )
    }

    /**
     * Shared by banners THREE and DISCOUNT, which use the same popup drawable. It sets a 22dp left
     * margin on title and description and an 11dp bottom margin on the description, keeping the
     * other margins.
     */
    private fun applyBanner3Layout(
        image: AppCompatImageView,
        title: AppCompatTextView,
        description: AppCompatTextView,
    ) {
        image.setImageResource(DrawableIds.ic_aggressive_ads_3_5_popup)

        title.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(dpToPx(22), topMargin, rightMargin, bottomMargin)
            }
        }

        description.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(dpToPx(22), topMargin, rightMargin, dpToPx(11))
            }
        }
        invalidate()
    }

    /**
     * Popup styling for banner FOUR keeps the side margins and changes only the vertical spacing
     * and the title size.
     */
    private fun bindBanner4() {
        findViewById<AppCompatImageView>(ViewIds.aggressive_ads_banner_4_image)
            .setImageResource(DrawableIds.ic_aggressive_ads_4_popup)

        val title = findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_4_title)

        title.layoutParams =
            (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(leftMargin, dpToPx(16), rightMargin, bottomMargin)
            }
        val description = findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_4_description)
        description.layoutParams =
            (description.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(leftMargin, dpToPx(2), rightMargin, dpToPx(17))
            }

        val text = findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_4_text)
        text.layoutParams =
            (text.layoutParams as ConstraintLayout.LayoutParams).apply {
                // LayoutParams has no setPadding, so this pads the banner view itself
                setPadding(paddingLeft, paddingTop, paddingRight, dpToPx(8))
            }
        // A plain float here is read as sp, so the title is 14sp.
        title.textSize = 14f
        invalidate()
    }

    private fun bindBanner5() {
        applyBanner3Layout(
            image = findViewById(ViewIds.aggressive_ads_banner_5_image),
            title = findViewById(ViewIds.aggressive_ads_banner_5_title),
            description = findViewById(ViewIds.aggressive_ads_banner_5_description)
        )
    }

    /**
     * Converts dp to pixels with the screen density and drops the fraction, e.g. 11dp at density
     * 2.75 gives 30.25 and then 30px.
     */
    private fun dpToPx(value: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Lets inflated children draw into the padding set just below instead of being clipped at
        // it.
        clipToPadding = false

        // The dimension comes back in pixels and is truncated. It pads left, right and bottom,
        // with no top padding.
        val padding = context.resources.getDimension(DimenResources.material_padding_default_half).toInt()
        setPadding(padding, 0, padding, padding)

        // No default style attribute or style resource is passed, so values come from the XML
        // attributes, otherwise from the fallbacks given below.
        val typedArray = context
            .obtainStyledAttributes(attrs, StyleableResources.AggressiveBannerView, 0, 0)

        try {
            // Read before the banner is set so that setBanner sees the popup flag.
            isPopupView = typedArray.getBoolean(StyleableResources.AggressiveBannerView_isPopupView, false)

            // Maps the banner enum index to an id; index 4 is DISCOUNT, which inflates the
            // banner_5 layout. A missing or unknown index falls back to ONE.
            when (typedArray.getInt(StyleableResources.AggressiveBannerView_banner, 0)) {
                0 -> setBanner(AggressiveAdsBannerId.ONE)
                1 -> setBanner(AggressiveAdsBannerId.TWO)
                2 -> setBanner(AggressiveAdsBannerId.THREE)
                3 -> setBanner(AggressiveAdsBannerId.FOUR)
                4 -> setBanner(AggressiveAdsBannerId.DISCOUNT)
                else -> setBanner(AggressiveAdsBannerId.ONE)
            }
        } finally {
            // Runs in finally so the array is released even if setBanner throws.
            typedArray.recycle()
        }
    }

    /**
     * Replaces the current banner; removeAllViews stops repeated calls from stacking layouts.
     */
    fun setBanner(bannerId: AggressiveAdsBannerId) {
        removeAllViews()
        // Any id not listed, such as NONE, throws here before anything is inflated, so the empty
        // else below is never reached.
        val layoutId: Int = when (bannerId) {
            AggressiveAdsBannerId.ONE -> LayoutRes.view_aggressive_ads_banner_1
            AggressiveAdsBannerId.TWO -> LayoutRes.view_aggressive_ads_banner_2
            AggressiveAdsBannerId.THREE -> LayoutRes.view_aggressive_ads_banner_3
            AggressiveAdsBannerId.DISCOUNT -> LayoutRes.view_aggressive_ads_banner_5
            AggressiveAdsBannerId.FOUR -> LayoutRes.view_aggressive_ads_banner_4
            else -> throw IllegalStateException("not implemented for $bannerId")
        }
        // Attaches the layout as this view's child, so it must run before binding, since the bind
        // methods find their views among these children.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        if (isPopupView) {
            when (bannerId) {
                AggressiveAdsBannerId.ONE -> bindBanner1()
                AggressiveAdsBannerId.TWO -> bindBanner2()
                AggressiveAdsBannerId.THREE -> bindBanner3()
                AggressiveAdsBannerId.FOUR -> bindBanner4()
                AggressiveAdsBannerId.DISCOUNT -> bindBanner5()
                else -> {}
            }
        }
    }
}
