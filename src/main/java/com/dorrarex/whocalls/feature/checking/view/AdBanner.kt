/*
 * Inflates the banner layout into itself and binds a CheckingNumberItem's title, button text,
 * image and click action to it.
 */
package com.dorrarex.whocalls.feature.checking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import unnamed.LayoutRes
import unnamed.ViewIds

class AdBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot set to true, inflate returns the parent it was given, so root is this
     * banner itself and the click listener below covers the whole banner.
     */
    private val root: View =
        LayoutInflater.from(context).inflate(LayoutRes.item_ad_banner, this, true)
    private val actionButton: TextView = findViewById(ViewIds.ad_banner_action_btn)
    private val titleView: TextView = findViewById(ViewIds.ad_banner_title)
    private val imageView: ImageView = findViewById(ViewIds.ad_banner_image)

    fun setData(item: CheckingNumberItem) {
        actionButton.text = item.subtitle
        titleView.text = item.title
        imageView.setImageDrawable(item.icon)
        root.setOnClickListener(ActionClickListener(item))
    }
}
