/*
 * Posts and cancels a single permission-request notification on the high-importance
 * urgent_channel. Each show path goes through postUrgentNotification with a message string id. The
 * message fills both the normal text and a custom heads-up layout, and tapping the notification
 * opens the permissions screen. Every post uses id 800, so a new message replaces the one shown,
 * and refreshHeadUp removes it.
 */
package com.dorrarex.whocalls.core.platform.notificator

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity
import unnamed.ColorRes2
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class HeadUpNotificatorImpl(private val context: Context) : HeadUpNotificator {
    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val notificationManagerCompat: NotificationManager get() = notificationManager

    private fun NotificationManager.ensureUrgentChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // Created only if absent. IMPORTANCE_HIGH is what lets it appear as a heads-up on API 26
        // and above.
        if (getNotificationChannel("urgent_channel") == null) {
            val channel = NotificationChannel("urgent_channel",
                                                       context.getString(StringIds.notification_channel_urgent_name),
                                                       NotificationManager.IMPORTANCE_HIGH)
            channel.description = context.getString(StringIds.notification_channel_urgent_description)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.enableVibration(false)
            channel.setShowBadge(false)
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    private fun postUrgentNotification(messageId: Int) {
        notificationManager.ensureUrgentChannel()
        val message = context.getString(messageId)
        val layout = RemoteViews(context.packageName, LayoutRes.system_settings_notification).apply {
            setTextViewText(ViewIds.txt_message, message)
        }
        val intent = PermissionsActivity.createPermissionsIntent(context)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // PRIORITY_MAX applies below API 26, where the notification's priority rather than channel
        // importance governs how it is shown.
        val priority = Notification.PRIORITY_MAX

        val builder = NotificationCompat.Builder(context, "urgent_channel").apply {
            setContentTitle(context.getString(StringIds.notification_provide_permission_header))
            setContentText(message)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setPriority(priority)
            setColor(ContextCompat.getColor(context, ColorRes2.color_accent))
            setSmallIcon(DrawableIds.ic_notification_icon)
            // A one-element pattern of 0 ms; on API 26 and above, the channel has vibration
            // disabled anyway.
            setVibrate(longArrayOf(0))
            setCustomHeadsUpContentView(layout)
            setVisibility(Notification.VISIBILITY_SECRET)
        }
        val notification = builder.build()
        notificationManagerCompat.notify(800, notification)
    }

    override fun refreshHeadUp() {
        notificationManagerCompat.cancel(800)
    }

    override fun showHeadUp(messageId: Int) {
            postUrgentNotification(messageId)
    }

    override fun clearHeadUp() {
        // Shows the popup-permission request under id 800, replacing any request already shown.
        showHeadUp(StringIds.notification_provide_popup_permission)
    }

    override fun hideHeadUp() {
        // Shows the call-screening permission request under id 800, replacing any request already
        // shown.
        showHeadUp(StringIds.notification_provide_call_screening_permission)
    }
}
