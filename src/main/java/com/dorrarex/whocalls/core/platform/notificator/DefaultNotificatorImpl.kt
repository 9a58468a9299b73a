/*
 * Builds and posts the app's notifications: a service notification with a custom layout, a
 * download-progress notification, titled and call notifications, and an EULA reminder. On API 26
 * and above, two channels are created lazily before use: whocalls_service_channel_id_v2 at low
 * importance and service_channel at default importance. Both are hidden on the lock screen, do not
 * vibrate and show no badge. Fixed ids decide which notifications replace one another: 1100 for
 * progress and titled messages, 900 for the EULA reminder, 0 for call notifications. The choice of
 * service layout is measured once and cached in useContrastLayout.
 */
package com.dorrarex.whocalls.core.platform.notificator

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dorrarex.whocalls.core.WhoCallsApp
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity
import unnamed.ColorRes2
import androidx.core.graphics.ColorUtils
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class DefaultNotificatorImpl(private val context: Context) : DefaultNotificator {
    /**
     * Returned as-is by getNotificationId; nothing else in this class reads it.
     */
    private val maxNotifications = 15
    /**
     * Null until the first service notification is built. After that, the measured choice is
     * reused for the lifetime of this instance.
     */
    private var useContrastLayout  : Boolean? = null

    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val notificationManagerCompat: NotificationManager get() = notificationManager

    private fun NotificationManager.ensureWhoCallsChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val channelName = context.getString(StringIds.notification_channel_default_name)
        // The channel is created only when missing, so an existing channel's importance and other
        // settings are left as they are.
        if (getNotificationChannel("whocalls_service_channel_id_v2") == null) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel("whocalls_service_channel_id_v2", channelName, importance)
            channel.description = context.getString(StringIds.notification_channel_default_description)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.enableVibration(false)
            channel.setShowBadge(false)
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    private fun NotificationManager.ensureServiceChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        if (getNotificationChannel("service_channel") == null) {
            // Default importance, unlike the low-importance channel above, so notifications posted
            // here can make sound.
            val channel = NotificationChannel("service_channel",
                                                       context.getString(StringIds.notification_channel_service_name),
                                                       NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = context.getString(StringIds.notification_channel_service_description)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.enableVibration(false)
            channel.setShowBadge(false)
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    private fun buildServiceNotification(channelId: String): Notification {
        val layout = RemoteViews(context.packageName, LayoutRes.layout_service_notification)

        // This first notification is built only to obtain its content view for measuring, and it
        // is never posted.
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setCustomContentView(layout)
            setSmallIcon(DrawableIds.ic_notification_icon)
        }.build()

        val customView = builder.contentView
        // Use the contrast layout when the system draws notification text in a light color
        if (useContrastLayout == null) {
            useContrastLayout = if (customView != null) {
                // The custom view is inflated into a throwaway zero-sized layout so that the text
                // color of the detected-number field can be read.
                val wrapper = LinearLayout(context)
                wrapper.layoutParams = LinearLayout.LayoutParams(0, 0)
                val viewGroup = customView.apply(context, wrapper) as ViewGroup
                val number = viewGroup.findViewById<View>(ViewIds.serviceNotification_detectedNumberCount) as TextView
                // Luminance runs from 0 to 1. White text gives 1.0 and selects the contrast
                // layout; black text gives 0.0 and keeps the normal layout.
                ColorUtils.calculateLuminance(number.currentTextColor) > 0.5
            } else {
                false
            }
        }

        val id = if (useContrastLayout == true) LayoutRes.layout_service_notification_contrast else LayoutRes.layout_service_notification
        val layout2 = RemoteViews(context.packageName, id)
        // From API 26 the settings button is hidden. Below that, it opens the notification
        // settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layout2.setViewVisibility(ViewIds.serviceNotification_notificationSettings, View.GONE)
        } else {
            val notificationSettingsIntent = PermissionsActivity.createNotificationSettingsIntent(context).apply {
                // All PendingIntents here share request code 0, so the distinct action strings
                // keep them from matching one another and being overwritten by
                // FLAG_UPDATE_CURRENT.
                action = "com.dorrarex.who_calls.OpenNotificationSettings"
            }
            val pendingIntent = PendingIntent.getActivity(context, 0, notificationSettingsIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            layout2.setOnClickPendingIntent(ViewIds.serviceNotification_notificationSettings, pendingIntent)
        }
        val mainActivityIntent = Intent(context, WhoCallsApp.mainActivityClass)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_FROM_BACKGROUND }
        mainActivityIntent.action = Intent.ACTION_MAIN
        mainActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // The copy keeps the category and flags of mainActivityIntent; its action is replaced and
        // an extra is added.
        val addSpamIntent = Intent(mainActivityIntent).apply {
            putExtra("SpamNumber", "SpamFromNotification")
            action = "com.dorrarex.who_calls.AddSpamFromServiceNotification"
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        layout2.setOnClickPendingIntent(ViewIds.serviceNotification_addSpam,
                                        PendingIntent.getActivity(context, 0, addSpamIntent, PendingIntent.FLAG_UPDATE_CURRENT))
        val checkNumberIntent = Intent(mainActivityIntent).apply {
            putExtra("CheckNumber", true)
            action = "com.dorrarex.who_calls.CheckNumberFromServiceNotification"
        }
        addSpamIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        layout2.setOnClickPendingIntent(ViewIds.serviceNotification_checkNumber,
                                        PendingIntent.getActivity(context, 0, checkNumberIntent, 0))
        val openAppIntent = Intent(context, WhoCallsApp.mainActivityClass).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_FROM_BACKGROUND
            action = "com.dorrarex.who_calls.OpenApplication"
        }
        layout2.setOnClickPendingIntent(ViewIds.serviceNotification_mainLayout,
                                        PendingIntent.getActivity(context, 0, openAppIntent, 0))

        val notificationReplacement = NotificationCompat.Builder(context, channelId).apply {
            setCustomContentView(layout2)
            // The same layout is used for the collapsed and expanded views.
            setCustomBigContentView(layout2)
            setSmallIcon(DrawableIds.ic_notification_icon)
            setVisibility(Notification.VISIBILITY_SECRET)
            setColor(ContextCompat.getColor(context, ColorRes2.color_accent))
        }
        return notificationReplacement.build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun deleteChannels(channelIds: List<String>) {
        // Existence is checked first, so only channels present on the device are deleted.
        for (channelId in channelIds) {
            val channel = notificationManagerCompat.getNotificationChannel(channelId)
            if (channel != null) {
                notificationManagerCompat.deleteNotificationChannel(channelId)
            }
        }
    }

    private fun postWithAppIntent(notificationId: Int, titleId: Int, message: String, isPriorityAlert: Boolean) {
        val intent = Intent(context, WhoCallsApp.mainActivityClass)
        // The intent has no action, so these posts and call notifications without a link share one
        // PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        postNotification(notificationId, context.getString(titleId), message, pendingIntent, isPriorityAlert)
    }

    private fun postNotification(notificationId: Int, contentTitle: String, contentText: String, pendingIntent: PendingIntent, isPriorityAlert: Boolean) {
        notificationManager.ensureServiceChannel()
        val builder = NotificationCompat.Builder(context, "service_channel").apply {
            setContentTitle(contentTitle)
            setContentText(contentText)
            setPriority(0)
            setColor(ContextCompat.getColor(context, ColorRes2.color_accent))
            setSmallIcon(DrawableIds.ic_notification_icon)
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            setVisibility(Notification.VISIBILITY_SECRET)
            setContentIntent(pendingIntent)
            // From API 26 the channel's sound plays unless the notification itself is silent.
            setSilent(!isPriorityAlert)
        }
        // Only priority alerts get the default notification sound; all others are silent.
        if (isPriorityAlert) {
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(alarmSound)
        }
        val notification = builder.build()
        notificationManagerCompat.notify(notificationId, notification)
    }


    override fun getNotificationId(): Int = maxNotifications

    override fun buildNotification(): Notification {
        notificationManager.ensureWhoCallsChannel()
        val launchIntent = Intent(context, WhoCallsApp.mainActivityClass)
        val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Low-importance channel, minimum priority, no vibration and no auto-cancel, so tapping
        // the notification does not remove it.
        val builder = NotificationCompat.Builder(context, "whocalls_service_channel_id_v2").apply {
            setContentTitle(context.getString(StringIds.offline_db_setting_title_default))
            setContentText(context.getString(StringIds.offline_db_setting_downloading))
            setDefaults(0)
            setVibrate(longArrayOf())
            setPriority(Notification.PRIORITY_MIN)
            setColor(ContextCompat.getColor(context, ColorRes2.color_accent))
            setSmallIcon(DrawableIds.ic_notification_icon)
            setAutoCancel(false)
            setContentIntent(pendingIntent)
            setVisibility(Notification.VISIBILITY_SECRET)
        }
        return builder.build()
    }

    override fun updateProgress(titleResId: Int, messageResId: Int) {
        // Shares id 1100 with showTitledNotification, so each replaces the other;
        // clearNotifications removes it.
        postWithAppIntent(1100, titleResId, context.getString(messageResId), false)
    }

    override fun showCallNotification(header: String, message: String, linkWrapper: LinkWrapper?, playSound: Boolean) {
        var intent = Intent(context, WhoCallsApp.mainActivityClass)
        // With a link, tapping opens the link's URI through any app that handles ACTION_VIEW,
        // instead of the main activity.
        if (linkWrapper != null) {
            intent = Intent(Intent.ACTION_VIEW).apply {
                data = linkWrapper.uri
            }
        }

        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Id 0 means each call notification replaces the previous one, and playSound chooses
        // between sound and silence.
        postNotification(0, header, message, pendingIntent, playSound)
    }

    override fun showTitledNotification(titleId: Int, message: String) {
        postWithAppIntent(1100, titleId, message, false)
    }

    override fun hideEulaNotification() {
        // Removes the reminder posted by dismiss under id 900.
        notificationManagerCompat.cancel(900)
    }

    override fun clearNotifications() {
        notificationManagerCompat.cancel(1100)
    }

    override fun buildServiceNotification(): Notification {
        // On API 26 and above, the current channel is ensured first, then every channel listed in
        // NotificationChannels that exists is deleted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.ensureWhoCallsChannel()
            deleteChannels(NotificationChannels.INSTANCE.channelIds)
        }

        return buildServiceNotification("whocalls_service_channel_id_v2")
    }

    override fun dismiss() {
        notificationManager.ensureServiceChannel()

        // Posts the EULA reminder under id 900, which opens the first-run wizard when tapped.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, FirstRunWizardActivity::class.java),
            0
        )
        val message = context.getString(StringIds.notification_accept_eula_description)
        val contentTitle = context.getString(StringIds.notification_accept_eula_title)
        val priority = Notification.PRIORITY_DEFAULT

        val builder = NotificationCompat.Builder(context, "service_channel").apply {
            setContentTitle(contentTitle)
            setContentText(message)
            setPriority(priority)
            setColor(ContextCompat.getColor(context, ColorRes2.color_accent))
            setSmallIcon(DrawableIds.ic_notification_icon)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setVisibility(Notification.VISIBILITY_SECRET)
        }
        val notification = builder.build()
        notificationManagerCompat.notify(900, notification)
    }
}
