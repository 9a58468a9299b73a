/*
 * Runs the item's action on every click, ignoring the clicked view.
 */
package com.dorrarex.whocalls.feature.checking.view

import android.view.View

internal class ActionClickListener(private val item: CheckingNumberItem) : View.OnClickListener {
    override fun onClick(view: View) {
        item.action.invoke()
    }
}
