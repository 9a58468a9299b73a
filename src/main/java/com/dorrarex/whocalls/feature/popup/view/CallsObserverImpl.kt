package com.dorrarex.whocalls.feature.popup.view

import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.core.mobileservices.firebase.FirebaseTraceProvider
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerPlacement
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource
import com.dorrarex.whocalls.feature.popup.domain.CallPopupState
import com.dorrarex.whocalls.feature.popup.domain.CloudInfoProvider
import com.dorrarex.whocalls.feature.popup.domain.PopupInteractor
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupInteractor
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import timber.log.Timber
import unnamed.CallDirection
import unnamed.CallerInfoState
import unnamed.CallerTag
import unnamed.LookupStatus
import unnamed.NumberStatus
import unnamed.NumberInfoProvider
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveBannerAdsInfo

/**
 * Turns the popup interactor's states into popup requests: each CallPopupState is shown, and
 * refreshed as its cloud info, ad banner and region tag arrive; any other state dismisses the
 * popup. A popup the user dismissed stays hidden until the next state.
 */
internal class CallsObserverImpl(
    private val rateUs: RateUsPopupInteractor,
    private val popupInteractor: PopupInteractor,
    private val cloudInfoProvider: CloudInfoProvider,
    private val uiModelMapper: CallInfoMapper,
    private val adsBannerSource: AggressiveAdsBannerSource,
    private val traceProvider: FirebaseTraceProvider,
    private val numberInfoProvider: NumberInfoProvider,
    private val scheduler: Scheduler
) : CallObserver {

    // One subscription per observer: the overlay notification and, on some ROMs, PopupActivity.
    private val subscriptions = CompositeDisposable()

    // The last state is replayed, so PopupActivity, started after the state came, still gets it.
    private val states by lazy { popupInteractor.observeState().replay(1).autoConnect() }

    @Volatile
    private var dismissed = false

    override fun observeCalls(function1: Function1<in CallInfoUiModel, Unit>, function0: Function0<Unit>) {
        subscriptions.add(states
            .switchMap { state ->
                dismissed = false
                if (state is CallPopupState) {
                    toUiModels(state).map<() -> Unit> { model -> { show(model, function1) } }
                } else {
                    Observable.just<() -> Unit> { function0() }
                }
            }
            .observeOn(scheduler)
            .subscribe({ action -> action() }, { Timber.tag(TAG).e(it, "popup states failed") }))
    }

    override fun dismissCurrent() {
        dismissed = true
    }

    private fun show(model: CallInfoUiModel, function1: Function1<in CallInfoUiModel, Unit>) {
        if (dismissed) {
            Timber.tag(TAG).d("popup dismissed by user => skip update")
            return
        }
        rateUs.markPopupShown()
        function1(model)
    }

    private fun toUiModels(state: CallPopupState): Observable<CallInfoUiModel> {
        val info = state.popupInfoModel
        val number = info.e164Number.orEmpty()
        val direction = state.callStatus
        val isOutgoing = direction == CallDirection.OUTGOING || direction == CallDirection.BLOCKED_OUTGOING
        val requestCase = if (isOutgoing) CloudInfoRequestCase.OutgoingCall else CloudInfoRequestCase.IncomingCall
        val shouldShowRateUs = rateUs.shouldShowRateUs(false, !isOutgoing, isOutgoing)
        val trace = traceProvider.createTrace("popup_info")
        trace.start()
        return Observable.combineLatest(
            cloudInfoProvider.getCloudInfo(number, requestCase),
            adsBannerSource.getBanners(AggressiveAdsBannerPlacement.POPUP),
            // A number without a region tag gets an empty one.
            numberInfoProvider.fetchInfo(number).toSingle(CallerTag("")).toObservable(),
            Function3<CallerInfoState, AggressiveBannerAdsInfo, CallerTag, CallInfoUiModel> { callerInfo, banner, tag ->
                uiModelMapper.createUiModel(
                    callerInfo,
                    direction,
                    state.callTime,
                    info.callFilterRequestResult ?: LookupStatus.UNDEFINED,
                    info.offlineBasesResponseStatus ?: NumberStatus.UNKNOWN,
                    banner,
                    shouldShowRateUs,
                    tag.takeUnless { it.value.isNullOrBlank() }
                )
            }
        ).doOnNext { trace.stop() }
    }

    private companion object {
        const val TAG = "Popup"
    }
}
