/*
 * A behavior that aligns a view's top with the top of the ImageView tagged as the app bar icon. It
 * is clamped so the view never sits above the parent's top plus the title padding. Horizontal
 * placement is left to the layout.
 */
package com.dorrarex.whocalls.core.widget.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.max
import unnamed.DimenResources
import unnamed.StringIds

class ToolbarTitleTopBehavior : ViewOffsetBehavior<View> {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var initialized = false
    private var titlePadding = -1

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
            dependency is ImageView && dependency.tag == child.context.getString(StringIds.app_bar_icon_tag)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (!initialized) {
            titlePadding = child.resources.getDimension(DimenResources.outgoing_calls_toolbar_title_padding).toInt()
            setVerticalOffsetEnabled(true)
        }
        // Example: with parent top 0 and padding 16, an icon top of 8 gives 16, and an icon top of
        // 30 gives 30.
        setTopAndBottomOffset(max(parent.top + titlePadding, dependency.top))
        return true
    }
}
