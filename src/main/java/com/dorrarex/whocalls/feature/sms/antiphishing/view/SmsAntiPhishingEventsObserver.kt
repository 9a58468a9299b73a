/*
 * Subscribes once to the interactor's threat stream and turns each SMS anti-phishing event into a
 * PopupState. Every event is passed to the notification presenter, and info events are also shown
 * as an overlay popup when the platform allows overlays. The stream is subscribed on one scheduler
 * and delivered on the other, so event handling runs on the observe scheduler. No event is handled
 * until startObserving is called, and hidePopup only dismisses the overlay.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.view

import io.reactivex.disposables.Disposable
import timber.log.Timber
import android.content.Context
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingEvent
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingEvent.SmsAntiPhishingThreatType
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor
import io.reactivex.Scheduler
import unnamed.AntiphishingPopup
import unnamed.NotificationPresenter

class SmsAntiPhishingEventsObserver(
    context: Context,
    analytics: Analytics,
    private val eventSource: SmsAntiPhishingInteractor,
    private val platform: Platform,
    private val observeScheduler: Scheduler,
    private val subscribeScheduler: Scheduler
) {
    /**
     * Stays null until the first startObserving call, which uses it to refuse a second
     * subscription.
     */
    private var subscription: Disposable? = null
    private val popupManager: AntiphishingPopup = AntiphishingPopup(context, analytics)
    private val popupNotifier: NotificationPresenter = NotificationPresenter(context)

    private fun onEvent(event: SmsAntiPhishingEvent) {
        Timber.tag("SmsAntiPhishing").d("on sms anti phishing event received: $event")
        // The notification is posted before the popup is attempted, so an info event still reaches
        // the notification presenter when the overlay is refused.
        notifyEvent(event)
        showPopup(event)
    }

    private fun notifyEvent(event: SmsAntiPhishingEvent) {
        // Because this when is used as an expression, it must cover every event type, so any new
        // event subtype has to be mapped here before the code compiles.
        val state = when (event) {
            is SmsAntiPhishingEvent.LoadingEvent -> event.toLoadingState()
            is SmsAntiPhishingEvent.ErrorEvent -> event.toErrorState()
            is SmsAntiPhishingEvent.NoInfoEvent -> PopupState.NoInfo(event.eventId)
            is SmsAntiPhishingEvent.InfoEvent -> event.toInfoState()
        }
        popupNotifier.show(state)
    }

    // Only info events get a popup, and only when overlays may be drawn.
    private fun showPopup(event: SmsAntiPhishingEvent) {
        if (event is SmsAntiPhishingEvent.InfoEvent) {
            if (platform.canDrawOverlays()) {
                val state = event.toInfoState()
                popupManager.show(state)
            } else {
                Timber.tag("SmsAntiPhishing").d("cannot show popup on sms anti phishing event (no overlay permission)")
            }
        }
    }

    private fun SmsAntiPhishingEvent.ErrorEvent.toErrorState(): PopupState.Error {
        // Falls back to the number when info is null; for example, null info with number "123"
        // gives the name "123".
        val displayedName = info ?: number
        return PopupState.Error(eventId, displayedName)
    }

    private fun SmsAntiPhishingEvent.InfoEvent.toInfoState(): PopupState.Info {
        // Prefers the list name and falls back to info only when listName is null.
        val displayedName = listName ?: info
        // Each threat type maps to the category of the same name.
        val category = when (type) {
            SmsAntiPhishingThreatType.PHISHING -> PopupState.Category.PHISHING
            SmsAntiPhishingThreatType.ADWARE -> PopupState.Category.ADWARE
            SmsAntiPhishingThreatType.MALWARE -> PopupState.Category.MALWARE
            SmsAntiPhishingThreatType.FO_HAS_AV_DETECT -> PopupState.Category.FO_HAS_AV_DETECT
        }

        return PopupState.Info(eventId, displayedName, category)
    }

    private fun SmsAntiPhishingEvent.LoadingEvent.toLoadingState(): PopupState.Loading {
        return PopupState.Loading(eventId, info)
    }

    fun hidePopup() {
        popupManager.hide()
    }

    /**
     * Synchronizing the null check with the assignment stops two concurrent callers from both
     * subscribing, and any later call does nothing.
     */
    @Synchronized
    fun startObserving() {
        if (subscription != null) {
            return
        }
        Timber.tag("SmsAntiPhishing").d("start observe sms anti phishing events")
        // Binds the event stream to both schedulers, then subscribes the handler.
        subscription = eventSource.observeThreats()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(::onEvent)
    }
}
