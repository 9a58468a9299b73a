/*
 * Extension functions that set up a fragment's app bar and switch its header between a premium
 * look and a free look. Every lookup goes through requireView, so these must run only after the
 * fragment's view exists. setUpAppBar registers the toolbar, reapplies the default elevation on
 * every offset change, and installs a fresh AppBarLayout.Behavior that refuses drags.
 * setPremiumMode toggles two groups of views with INVISIBLE, so hidden views keep their space.
 */
package com.dorrarex.whocalls.core.widget.appbar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import unnamed.DimenResources
import unnamed.ToolbarHelper
import unnamed.ViewIds

fun Fragment.setUpAppBar() {
    ToolbarHelper.setupToolbar(this, requireView().findViewById(ViewIds.toolbar), 0, true)

    requireView().findViewById<AppBarLayout>(ViewIds.app_bar)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // Reapplying on every offset change keeps the elevation at the default value
                    // while the bar scrolls.
                    ViewCompat.setElevation(requireView().findViewById<AppBarLayout>(ViewIds.app_bar),
                            resources.getDimension(DimenResources.default_elevation))
                }
            })

    val params = requireView().findViewById<AppBarLayout>(ViewIds.app_bar)
            .layoutParams as CoordinatorLayout.LayoutParams

    // Disable dragging the app bar by touching it directly
    val behavior = AppBarLayout.Behavior()
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBar: AppBarLayout): Boolean {
            return false
        }
    })
    // This replaces any behavior previously assigned to the app bar's layout params.
    params.behavior = behavior
}

fun Fragment.setPremiumMode(isPremium: Boolean) {
    // The premium views become visible exactly when the free icon, title, crown and subtitle
    // become invisible.
    requireView().findViewById<ImageView>(ViewIds.app_bar_icon_premium).visibility = if (isPremium) View.VISIBLE else View.INVISIBLE
    requireView().findViewById<TextView>(ViewIds.app_bar_title_premium).visibility = if (isPremium) View.VISIBLE else View.INVISIBLE

    requireView().findViewById<ImageView>(ViewIds.app_bar_icon_free).visibility = if (isPremium) View.INVISIBLE else View.VISIBLE
    requireView().findViewById<TextView>(ViewIds.app_bar_title_free).visibility = if (isPremium) View.INVISIBLE else View.VISIBLE
    requireView().findViewById<ImageView>(ViewIds.app_bar_crown_free).visibility = if (isPremium) View.INVISIBLE else View.VISIBLE
    requireView().findViewById<TextView>(ViewIds.app_bar_subtitle_free).visibility = if (!isPremium) View.VISIBLE else View.INVISIBLE
}
