/*
 * A coordinator layout behavior that keeps an icon just right of the view tagged as the app bar
 * title. The icon follows the title downward but stops at a floor near the parent's top, and it
 * fades as it moves. Dimensions and the fade range are read once, on the first dependency change,
 * and then cached. Alpha is 1 when the icon's centre is at fadeStart and falls toward 0 at
 * fadeEnd.
 */
package com.dorrarex.whocalls.core.widget.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.max
import unnamed.DimenResources
import unnamed.StringIds

class PremiumIconBehavior : ViewOffsetBehavior<View> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var initialized = false

    private var fadeStart = -1
    private var fadeEnd = -1
    private var titlePadding = -1
    private var halfPadding = -1
    private var toolbarSize = -1

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean = dependency.tag == child.context.getString(StringIds.app_bar_title_tag)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (!initialized) {
            initialized = true
            setVerticalOffsetEnabled(true)
            setHorizontalOffsetEnabled(true)
            titlePadding = child.resources.getDimension(DimenResources.outgoing_calls_toolbar_title_padding).toInt()
            halfPadding = child.resources.getDimension(DimenResources.material_padding_default_half).toInt()
            toolbarSize = child.context.resources.getDimension(DimenResources.outgoing_calls_toolbar_size).toInt()

            // Example: padding 16, icon height 24 and toolbar 56 give fadeStart 16+12=28 and
            // fadeEnd 56+12-16=52.
            fadeStart = titlePadding + child.height / 2
            fadeEnd = toolbarSize + child.height / 2 - titlePadding
        }

        val offset = parent.top + titlePadding
        // The icon follows the title's top but never rises above the parent's top plus the title
        // padding.
        setTopAndBottomOffset(max(offset, dependency.top))
        setLeftAndRightOffset(dependency.right + halfPadding)
        // child.bottom minus half the height is the icon's vertical centre. A centre outside the
        // fade range gives an alpha above 1 or below 0.
        child.alpha = 1 - (child.bottom - child.height / 2 - fadeStart).toFloat() / (fadeEnd - fadeStart).toFloat()
        return true
    }
}
