/*
 * Closes a popup ten minutes after scheduleDismissing was called. A delayed Handler post carries
 * the timeout. Each time the screen turns on, a broadcast receiver reposts it with only the time
 * that remains, so the deadline follows timeProvider rather than the handler's uptime clock, which
 * pauses in deep sleep. The receiver field is swapped under a lock shared by all instances, and
 * cancelSchedule removes both the receiver and every pending post.
 */
package com.dorrarex.whocalls.feature.popup.view

import timber.log.Timber
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import java.util.concurrent.TimeUnit

class PopupDismisser(
    private val context: Context,
    private val timeProvider: TimeProvider
) {

    /**
     * The no-argument constructor binds it to the constructing thread's looper, so timeout
     * runnables and their dismiss actions run there.
     */
    private val handler: Handler
    @Volatile
    private var screenOnReceiver: BroadcastReceiver? = null

    /**
     * Start of the ten-minute window; each wake-up computes the remaining delay from it instead of
     * restarting the timer.
     */
    private var scheduledAt = Long.MIN_VALUE

    init {
        handler = Handler()
    }

    private fun scheduleDismissingAfterWakeUp(dismissAction: () -> Unit) {
        Timber.tag(TAG).d("PopupNotificationDismisser rescheduleDismissing")

        // Drops the earlier timeout, because the remaining delay is posted again below.
        handler.removeCallbacksAndMessages(null)

        val receiver = synchronized(lock) {
            screenOnReceiver?.let { context.unregisterReceiver(it) }
            val localReceiver = ScreenOnReceiver(dismissAction)
            screenOnReceiver = localReceiver
            context.registerReceiver(localReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
            localReceiver
        }

        // Example: scheduled at T, screen on at T+4 min gives 6 min; at T+12 min it gives -2 min,
        // clamped to 0 so dismissal runs at once.
        val delay = scheduledAt + DISMISS_DELAY_MS - timeProvider.getCurrentTime()
        handler.postDelayed({
            Timber.tag(TAG).d("PopupNotificationDismisser handler.postDelayed")

            synchronized(lock) {
                context.unregisterReceiver(receiver)
                screenOnReceiver = null
            }
            dismissAction()
        }, if (delay < 0) 0 else delay)
    }

    fun cancelSchedule() {
        Timber.tag(TAG).d("PopupNotificationDismisser cancelSchedule")

        synchronized(lock) {
            screenOnReceiver?.let {
                context.unregisterReceiver(it)
                screenOnReceiver = null
            }
        }
        handler.removeCallbacksAndMessages(null)
    }


    fun scheduleDismissing(
        dismissAction: () -> Unit
    ) {
        Timber.tag(TAG).d("PopupNotificationDismisser scheduleDismissing")

        scheduledAt = timeProvider.getCurrentTime()
        scheduleDismissingAfterWakeUp(dismissAction)
    }

    private inner class ScreenOnReceiver(private val dismissAction: () -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Timber.tag(TAG).d("PopupNotificationDismisser ScreenOnEventReceiver onReceive")

            synchronized(lock) {
                // The receiver is single-use; the rescheduling call below registers a fresh one
                // for the next wake-up.
                context.unregisterReceiver(this)
                screenOnReceiver = null
            }
            scheduleDismissingAfterWakeUp(dismissAction)
        }
    }

    companion object {
        private const val TAG = "Popup"
        private val DISMISS_DELAY_MS = TimeUnit.MINUTES.toMillis(10)
        private val lock = Any()
    }
}
