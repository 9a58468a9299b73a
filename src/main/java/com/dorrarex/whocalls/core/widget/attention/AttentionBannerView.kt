/*
 * A compound banner view that inflates its own layout into itself and sets its message text and
 * text size from its styled XML attributes. Without a size attribute, the text falls back to 12dp
 * converted to pixels. The two setText overloads change the message later, from a string resource
 * or from a plain string.
 */
package com.dorrarex.whocalls.core.widget.attention

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.view_attention_banner.view.message
import unnamed.DimenUtils
import unnamed.LayoutRes
import unnamed.ResourceIds2

class AttentionBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
        init {
                LayoutInflater.from(context)
                        .inflate(LayoutRes.view_attention_banner, this, true)

                val typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.AttentionBannerView, defStyleAttr, 0)
                message.text = typedArray.getString(ResourceIds2.AttentionBannerView_abvMessage)
                // getDimension returns pixels, hence COMPLEX_UNIT_PX rather than scaled units.
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(ResourceIds2.AttentionBannerView_abvTextSize,
                        DimenUtils.dpToPx(12.0f)))
                // The attribute array goes back to the system here and must not be read after this
                // line.
                typedArray.recycle()
        }

        fun setText(messageRes: Int) {
                message.setText(messageRes)
        }

        fun setText(message: String) {
                this.message.text = message
        }
}
