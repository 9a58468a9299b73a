/*
 * Runs a license purchase screen as a store whose effects turn actions into UI signals. A purchase
 * click starts the purchase call, which dispatches LoadingStarted on subscription and then
 * LoadingFinished or ShowErrorDialog. Each of those actions is mapped by its own effect onto the
 * loading, purchased or error LiveData. A Purchased event dispatches ConfirmationRequested, which
 * posts the confirmation signal. Every effect passes the action on to next unchanged, so the chain
 * also reaches the analytics reducer. The single reducer only rebuilds the purchase state when the
 * screen is created.
 */
package com.dorrarex.whocalls.feature.license.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationData
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController
import com.dorrarex.whocalls.feature.settings.about.MailClient
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import unnamed.Action
import unnamed.LicenseAnalyticsBindings
import unnamed.AnalyticsStateReducer
import unnamed.SingleLiveEvent
import unnamed.StringIds

class MtsLicenseViewModel(
    interactor: CallBlockAvailabilityInteractor,
    analytics: Analytics,
    timeProvider: TimeProvider,
    browser: Browser,
    private val licenseInteractor: LicenseScreenController,
    private val purchaseInteractor: PurchaseInteractor,
    private val mailClient: MailClient,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler
) : LicenseViewModel(interactor, licenseInteractor, analytics, timeProvider) {

    /**
     * Skipping is allowed from the start, and the activation code option depends on trial
     * eligibility at construction time.
     */
    override val initialState: LicenseViewState =
        LicenseViewState.CustomPurchaseState(
            canSkip = true,
            activationCodeAvailable = licenseInteractor.isTrialEligible(),
            buttonTextResource = StringIds.mts_license_purchase_buy_btn_text
        )

    /**
     * Each effect receives the current state, the action and the rest of the chain, and returns
     * next(state, action) so that later effects and analytics still see the action.
     */
    override val effects: List<(LicenseViewState, Action, (LicenseViewState, Action) -> Action) -> Action> = listOf(
        this::purchaseEffect,
        this::confirmationEffect,
        this::confirmEffect,
        this::loadingEffect,
        this::errorsEffect,
        this::purchasedEffect,
        AnalyticsStateReducer(analytics, timeProvider, LicenseAnalyticsBindings().getBindings())
    )

    override val reducers: List<(LicenseViewState, Action) -> LicenseViewState> =
        listOf(this::invalidatePurchaseReducer)

    private val explanationData: LicenseExplanationData = LicenseExplanationData(
        StringIds.license_explanation,
        browser.getSupportUrl()
    )

    /**
     * The view gets only the read-only LiveData, so it can observe these signals but not post
     * them.
     */
    private val confirmationTrigger = SingleLiveEvent<Unit>()
    val confirmationLiveData: LiveData<Unit> = confirmationTrigger

    private val loadingTrigger = SingleLiveEvent<Unit>()
    val loadingLiveData: LiveData<Unit> = loadingTrigger

    private val errorTrigger = SingleLiveEvent<Throwable?>()
    val errorLiveData: LiveData<Throwable?> = errorTrigger

    /**
     * Plain MutableLiveData keeps its last value, so an observer attached after a purchase still
     * receives it.
     */
    private val purchasedTrigger = MutableLiveData<Unit>()
    val purchasedLiveData: MutableLiveData<Unit> = purchasedTrigger

    override fun createAgreementData(): LicenseExplanationData = explanationData

    override fun loadLicenseInfo() {
        throw IllegalStateException("The method not implemented for ExampleTel")
    }

    override fun setCanSkip(canSkip: Boolean) {
        store.dispatch(LicenseEvent.Initialize)
    }

    override fun onCreate() {
        super.onCreate()
        store.dispatch(LicenseAction.ScreenCreated)
    }

    fun onRestoreClicked() {
        store.dispatch(LicenseAction.RestoreClicked)
    }

    fun sendMail() {
        mailClient.sendSupportMail()
    }

    fun onPurchaseClicked() {
        store.dispatch(LicenseAction.PurchaseClicked)
    }

    /**
     * Re-reads trial eligibility on every ScreenCreated, so a recreated screen starts from a fresh
     * purchase state; every other action leaves the state unchanged.
     */
    private fun invalidatePurchaseReducer(state: LicenseViewState, action: Action): LicenseViewState {
        return when (action) {
            is LicenseAction.ScreenCreated -> LicenseViewState.CustomPurchaseState(
                canSkip = true,
                activationCodeAvailable = licenseInteractor.isTrialEligible(),
                buttonTextResource = StringIds.mts_license_purchase_buy_btn_text
            )
            else -> state
        }
    }

    private fun purchaseEffect(
        state: LicenseViewState,
        action: Action,
        next: (LicenseViewState, Action) -> Action
    ): Action {
        // A completed purchase reported to the store asks the view for confirmation through a
        // second dispatch.
        if (action is LicenseEvent.Purchased) {
            store.dispatch(LicenseAction.ConfirmationRequested)
        }
        return next(state, action)
    }

    private fun confirmEffect(
        state: LicenseViewState,
        action: Action,
        next: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseAction.PurchaseClicked) {
            // The result is delayed one second on the computation scheduler, the work is
            // subscribed on the IO scheduler and results arrive on the UI scheduler; the
            // subscription is registered through addDisposable.
            addDisposable(purchaseInteractor.purchase()
                .delay(1000L, TimeUnit.MILLISECONDS, computationScheduler)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // Runs when the chain is subscribed, before the one-second delay, so the
                    // loading signal appears at once.
                    store.dispatch(LicenseAction.LoadingStarted)
                }.subscribe(
                    {
                        store.dispatch(LicenseAction.LoadingFinished)
                    },
                    {
                        // Failures reach errorsEffect through this action instead of being thrown.
                        store.dispatch(LicenseAction.ShowErrorDialog(it))
                    })
            )
        }
        return next(state, action)
    }

    private fun confirmationEffect(
        state: LicenseViewState,
        action: Action,
        next: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseAction.ConfirmationRequested) {
            // postValue lets these effects run on any thread, and LiveData delivers the value on
            // the main thread.
            confirmationTrigger.postValue(Unit)
        }
        return next(state, action)
    }

    private fun loadingEffect(
        state: LicenseViewState,
        action: Action,
        next: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseAction.LoadingStarted) {
            loadingTrigger.postValue(Unit)
        }
        return next(state, action)
    }

    private fun errorsEffect(
        state: LicenseViewState,
        action: Action,
        next: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseAction.ShowErrorDialog) {
            errorTrigger.postValue(action.throwable)
        }
        return next(state, action)
    }

    private fun purchasedEffect(
        state: LicenseViewState,
        action: Action,
        next: (LicenseViewState, Action) -> Action
    ): Action {
        // Finishing the loading after a successful purchase is what marks the screen as purchased.
        if (action is LicenseAction.LoadingFinished) {
            purchasedTrigger.postValue(Unit)
        }
        return next(state, action)
    }
}
