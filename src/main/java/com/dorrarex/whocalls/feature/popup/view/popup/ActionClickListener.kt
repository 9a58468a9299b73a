package com.dorrarex.whocalls.feature.popup.view.popup

import android.view.View

/**
 * Click listener that forwards every click to [action].
 */
internal class ActionClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {

    /**
     * Every click runs action again; repeated taps are not filtered.
     */
    override fun onClick(view: View) {
        action(view)
    }
}
