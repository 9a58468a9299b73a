/*
 * Runs as a PopupDismissListener: each dismiss() call fetches the system Vibrator and buzzes once
 * for VIBRATE_DURATION, and the injected Platform check selects which API is used.
 */
package com.dorrarex.whocalls.feature.popup.view.notificator

import android.annotation.TargetApi
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.feature.popup.domain.PopupDismissListener
import javax.inject.Inject

/**
 * Vibrates the device once, using the legacy API on legacy platforms.
 */
class VibratorNotificator @Inject constructor(
    private val context: Context,
    private val platform: Platform,
) : PopupDismissListener {

    @TargetApi(26)
    private fun vibrateOneShot(vibrator: Vibrator) {
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    private fun vibrateLegacy(vibrator: Vibrator) {
        vibrator.vibrate(VIBRATE_DURATION)
    }

    override fun dismiss() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (platform.isBelowApi26) {
            vibrateLegacy(vibrator)
        } else {
            vibrateOneShot(vibrator)
        }
    }

    companion object {
        /**
         * Milliseconds, as both vibrate APIs take it: 500 gives a half-second pulse.
         */
        private const val VIBRATE_DURATION = 500L
    }
}
