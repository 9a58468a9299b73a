/*
 * Drives the rate-us popup: it decides when the popup may show, forwards store and mail rating
 * requests, and times how long caller info stayed on screen. Deferred work goes through a
 * PublishSubject of actions, each run on the injected scheduler. An error in that stream becomes a
 * final no-op and ends it. markPopupShown must come before reportPopupDuration for any duration to
 * be reported.
 */
package com.dorrarex.whocalls.feature.popup.domain

import io.reactivex.subjects.PublishSubject
import com.dorrarex.whocalls.feature.rateus.MailRate
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor
import com.dorrarex.whocalls.feature.rateus.RateUsSource
import com.dorrarex.whocalls.feature.rateus.RateUsStoreRater
import io.reactivex.Scheduler
import javax.inject.Provider

class RateUsPopupPresenter(
  private val rateUsInteractor: RateUsInteractor,
  private val rateUsRouterProvider: Provider<RateUsStoreRater>,
  private val rateUsAnalyticsProvider: Provider<MailRate>,
  private val scheduler: Scheduler
) : RateUsPopupInteractor {

  private var shownTimeMillis: Long? = null
  private val actionsSubject: PublishSubject<() -> Unit> = PublishSubject.create()

  /**
   * Subscribed once for the presenter's lifetime, so every action pushed later runs through
   * ActionInvoker in order.
   */
  init {
    actionsSubject
        .observeOn(scheduler)
        .onErrorReturn(ErrorToActionMapper)
        .subscribe(ActionInvoker)
  }

  override fun showRateUsPopUp() = rateUsRouterProvider.get().onStoreRateRequested(
      RateUsSource.PopUp
  )

  override fun scheduleDismiss() = run { actionsSubject.onNext { rateUsInteractor.onPopUpShown() } }

  override fun sendRatingEvent() = rateUsAnalyticsProvider.get().rateByMail(
      true,
      RateUsSource.PopUp
  )

  override fun markPopupShown() {
    shownTimeMillis = System.currentTimeMillis()
  }

  override fun onPopupDismissed() {
    rateUsInteractor.onPopUpRemindLater()
  }

  override fun onPopupOpened() {
    rateUsInteractor.clearState()
  }

  override fun shouldShowRateUs(
    isDrawOverAppsPermitted: Boolean,
    isShownFromIncomingCall: Boolean,
    isShownFromOutgoingCall: Boolean
  ): Boolean {
    // True only when the draw-over-apps permission is missing, the popup came from a call, and the
    // interactor agrees.
    return !isDrawOverAppsPermitted &&
        (isShownFromIncomingCall || isShownFromOutgoingCall) &&
        rateUsInteractor.shouldShowRateUs()
  }

  override fun reportPopupDuration(
    isMarkedPopupShown: Boolean,
    isActionTaken: Boolean
  ) {
    if (isMarkedPopupShown && isActionTaken) {
      // The start time is reset to null, so a second report without a new markPopupShown does
      // nothing. For example, shown at 1000 and reported at 4000 gives a duration of 3000.
      shownTimeMillis?.let { shownTime ->
        val eventDuration = System.currentTimeMillis() - shownTime
        shownTimeMillis = null
        actionsSubject.onNext {
          rateUsInteractor.onCallerInfoAppeared(shownTime, eventDuration)
        }
      }
    }
  }
}
