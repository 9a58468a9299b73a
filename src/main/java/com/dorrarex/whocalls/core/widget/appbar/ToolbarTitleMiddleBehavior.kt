/*
 * A behavior that vertically centres a view on the ImageView tagged as the app bar icon, but never
 * higher than the parent's top plus the title padding. Only the vertical offset is enabled, so
 * horizontal placement comes from the layout.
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

class ToolbarTitleMiddleBehavior : ViewOffsetBehavior<View> {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var initialized = false
    private var titlePadding = -1

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean = dependency is ImageView && dependency.tag == child.context.getString(StringIds.app_bar_icon_tag)

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (!initialized) {
            titlePadding = child.resources.getDimension(DimenResources.outgoing_calls_toolbar_title_padding).toInt()
            setVerticalOffsetEnabled(true)
        }
        val offset = parent.top + titlePadding
        // Example: icon top 40, icon height 48 and child height 20 give 40+24-10=54. With parent
        // top 0 and padding 16 the floor is 16, so 54 is used.
        setTopAndBottomOffset(max(offset, dependency.top + dependency.height / 2 - child.height / 2))
        return true
    }
}
