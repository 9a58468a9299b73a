/*
 * Shows a short message at the top of the screen as an overlay built from an inflated layout,
 * replacing whatever message this instance showed before. Every public entry point ends up in
 * showMessage. showMessage first cancels the previous overlay through refreshHeadUp, then keeps
 * the new one in currentToast so that the next call can cancel it. If a resource cannot be found,
 * a standard long Toast carries the same text instead.
 */
package com.dorrarex.whocalls.core.platform.notificator

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import unnamed.LayoutRes
import unnamed.OverlayFactory
import unnamed.StringIds
import unnamed.ViewAnimator
import unnamed.ViewIds

class PopupHeadUpNotificator(private val context: Context) : HeadUpNotificator {

    /**
     * Holds the overlay this instance may still have on screen. It is null after refreshHeadUp or
     * when createToast returned null.
     */
    private var currentToast: ViewAnimator? = null

    @SuppressLint("InflateParams")
    private fun createToast(headUpResId: Int): ViewAnimator? {
        val headUpView = LayoutInflater.from(context).inflate(LayoutRes.system_settings_notification, null)
        (headUpView.findViewById(ViewIds.txt_message) as TextView).setText(headUpResId)
        return OverlayFactory.createOverlay(context, headUpView, Gravity.TOP or Gravity.FILL_HORIZONTAL, 3500)
    }

    private fun showMessage(headUpResId: Int) {
        try {
            // Cancelling first means this instance never leaves an earlier overlay showing behind
            // the new one.
            refreshHeadUp()
            currentToast = createToast(headUpResId)
            currentToast?.show()
        } catch (e: Resources.NotFoundException) {
            // The overlay layout could not be inflated; fall back to a plain toast
            Toast.makeText(context, headUpResId, Toast.LENGTH_LONG).show()
        }
    }

    override fun showHeadUp(headUpResId: Int) {
        showMessage(headUpResId)
    }

    override fun hideHeadUp() {
        // Replaces any current message with the call-screening-permission text.
        showHeadUp(StringIds.notification_provide_call_screening_permission)
    }

    override fun clearHeadUp() {
        showHeadUp(StringIds.notification_provide_popup_permission)
    }

    override fun refreshHeadUp() {
        currentToast?.cancel()
        currentToast = null
    }
}
