/*
 * Turns an anti-phishing popup state into a system notification on one high-importance channel.
 * show ensures the channel exists and prepares a shared builder: red sub text, a tap intent that
 * opens the main activity with an explanation action, accent colour, icon and max priority. It
 * then hands that builder to the handler for the state's kind. Loading sets only a title, Error
 * and Info set a title plus expandable text, and NoInfo cancels instead. Info is posted after a 3
 * second delay that later states do not cancel.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dorrarex.whocalls.core.WhoCallsApp
import com.dorrarex.whocalls.feature.sms.antiphishing.view.PopupState
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.TimeUnit

/**
 * Posts or cancels one notification per state. The id is the state's id, so a later state
 * replaces the earlier one for the same event.
 */
class NotificationPresenter(private val context: Context) {
    /**
     * Resolved from the constructor's context on first use.
     */
    private val manager by lazy { NotificationManagerCompat.from(context) }

    private fun createChannel() {
        // Channels exist only from API 26 (O). Older versions skip this, and the channel id given
        // to the builder is ignored there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channelName =
            context.getString(StringIds.sms_anti_phishing_view_notification_channel_name)
        val channel =
            NotificationChannel("whocalls_sms_anti_phishing_channel", channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description =
            context.getString(StringIds.sms_anti_phishing_view_notification_channel_description)
        // VISIBILITY_SECRET hides these notifications from the lock screen entirely.
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        channel.enableVibration(false)
        channel.setShowBadge(true)

        manager.createNotificationChannel(channel)
    }

    private fun showErrorNotification(
        state: PopupState.Error,
        builder: NotificationCompat.Builder
    ) {
        // The title is fixed, and only the body text carries the displayed name.
        val title: String =
            context.getString(StringIds.sms_anti_phishing_view_notification_error_internet_title)
        val text: String = context.getString(
            StringIds.sms_anti_phishing_view_notification_error_text_template,
            state.displayedName
        )
        builder.setContentTitle(title)
        builder.setContentText(text)
        // BigTextStyle shows the full text when the notification is expanded instead of a single
        // clipped line.
        val style = NotificationCompat.BigTextStyle()
        style.bigText(text)
        builder.setStyle(style)
        val notification: Notification = builder.build()
        // Posted immediately under the state's id, so it replaces a loading notification for the
        // same event.
        manager.notify(state.id, notification)
    }

    private fun showPhishingNotification(
        state: PopupState.Info,
        builder: NotificationCompat.Builder
    ) {
        // A null category returns before anything is posted, leaving whatever was already shown
        // for this id in place.
        val categoryResId = when (state.category ?: return) {
            PopupState.Category.PHISHING -> StringIds.sms_anti_phishing_view_notification_title_phishing
            PopupState.Category.ADWARE -> StringIds.sms_anti_phishing_view_notification_title_adware
            PopupState.Category.MALWARE -> StringIds.sms_anti_phishing_view_notification_title_malware
            PopupState.Category.FO_HAS_AV_DETECT -> StringIds.sms_anti_phishing_view_notification_title_fo_has_av_detect
        }
        val title: String = context.getString(categoryResId)
        val text: String = context.getString(
            StringIds.sms_anti_phishing_view_notification_text_template,
            state.displayedName
        )
        builder.setContentTitle(title)
        builder.setContentText(text)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(text)
        builder.setStyle(style)
        // The notification is built now, so the delay only shifts when it appears. The
        // subscription is not kept, so nothing here can stop the pending post.
        val notification: Notification = builder.build()
        // The notification is posted once the 3 second timer has completed
        Completable.timer(3000L, TimeUnit.MILLISECONDS)
            .andThen(CompletableSource { manager.notify(state.id, notification) })
            .subscribe()
    }

    private fun showLoadingNotification(
        state: PopupState.Loading,
        builder: NotificationCompat.Builder
    ) {
        // Loading puts the name in the title and sets no body text or style.
        val title: String = context.getString(
            StringIds.sms_anti_phishing_view_notification_loading_title_template,
            state.displayedName
        )
        builder.setContentTitle(title)
        val notification: Notification = builder.build()
        manager.notify(state.id, notification)
    }

    fun show(state: PopupState) {
        createChannel()
        val subTextString: String =
            context.getString(StringIds.sms_anti_phishing_view_notification_sub_text)
        val subText = SpannableString(subTextString)
        // The span runs from 0 to the string's length, so the whole sub text is red.
        val subTextColor: Int = ContextUtils.getContextColor(context, ColorIds.kwca_rest_red)
        subText.setSpan(
            ForegroundColorSpan(subTextColor),
            /* start = */
            0,
            /* end = */
            subTextString.length,
            /* flags = */
            0
        )
        val intent = Intent(context, WhoCallsApp.mainActivityClass)
        intent.action =
            "SmsAntiPhishingNotificationView.ACTION_OPEN_EXPLANATION"
        // With request code 0 and FLAG_UPDATE_CURRENT, every state reuses one PendingIntent. All
        // notifications therefore open the same explanation action.
        val requestCode = 0
        val openExplanationIntent =
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(context, "whocalls_sms_anti_phishing_channel")
        builder.setContentIntent(openExplanationIntent)
        builder.setColor(ContextCompat.getColor(context, ColorIds.color_accent))
        builder.setSubText(subText)
        builder.setSmallIcon(DrawableIds.ic_notification_icon)
        builder.setShowWhen(true)
        // -1 is NotificationCompat.VISIBILITY_SECRET and 2 is PRIORITY_MAX, carrying the channel's
        // settings to versions without channels.
        builder.setVisibility(-1)
        builder.setPriority(2)
        // An empty pattern means no vibration, matching enableVibration(false) on versions that
        // have no channel.
        builder.setVibrate(LongArray(0))
        when (state) {
            is PopupState.Loading -> {
                showLoadingNotification(state, builder)
            }
            is PopupState.Error -> {
                showErrorNotification(state, builder)
            }
            is PopupState.Info -> {
                showPhishingNotification(state, builder)
            }
            is PopupState.NoInfo -> {
                // NoInfo removes whatever was shown for this id.
                manager.cancel(state.id)
            }
        }
    }
}
