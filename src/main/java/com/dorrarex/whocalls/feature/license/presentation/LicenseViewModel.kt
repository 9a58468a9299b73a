/*
 * Drives a license screen through a Store. UI clicks dispatch LicenseEvent or PurchaseAction
 * actions, reducers map each action to a new LicenseViewState, and effects do side work such as
 * router calls or one-shot dialog events before passing the action on through nextAction.
 * Subclasses supply the initial state and extra reducers and effects, which are added after the
 * built-in ones. The store only exists after onCreate, so every dispatch, including reportError
 * and startPurchase from subclasses, must come after onCreate. Each new store state is posted to
 * state, and onCleared ends that subscription.
 */
package com.dorrarex.whocalls.feature.license.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor
import com.dorrarex.whocalls.feature.license.data.exceptions.StorePurchaseCancelledException
import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationData
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController

import unnamed.Action
import unnamed.DefaultMiddleware
import unnamed.LicenseAnalyticsTracker
import unnamed.AnalyticsStateReducer
import timber.log.Timber
import unnamed.SingleLiveEvent
import unnamed.Store

/**
 * LicenseViewModel manages the license-related screen logic.
 */
@Suppress("TooManyFunctions")
abstract class LicenseViewModel(
    interactor: CallBlockAvailabilityInteractor,
    private val router: LicenseScreenController,
    private val analytics: Analytics,
    private val timeProvider: TimeProvider
) : RxViewModel() {

    /**
     * Only the store subscription writes this, and it uses postValue, so states produced on any
     * thread reach observers on the main thread.
     */
    private val mutableState: MutableLiveData<LicenseViewState> = MutableLiveData()
    private val stateData: LiveData<LicenseViewState> = mutableState

    val state get() = stateData

    /**
     * Posted by showLicenseDialogEffect whenever a ShowLicensePurchased action reaches the
     * effects.
     */
    private val activatedDialogEvent = SingleLiveEvent<Unit>()
    val activatedDialog: LiveData<Unit> = activatedDialogEvent

    private val agreementEvent = SingleLiveEvent<LicenseExplanationData>()
    private val agreementData: LiveData<LicenseExplanationData> = agreementEvent

    val agreement get() = agreementData

    /**
     * Read once at construction; nothing here sets it again, so it never reflects later changes in
     * availability.
     */
    val callBlockAvailable: LiveData<Boolean> = MutableLiveData(interactor.isCallBlockAvailable())

    abstract val reducers: List<(LicenseViewState, Action) -> LicenseViewState>
    abstract val initialState: LicenseViewState
    abstract val effects: List<(LicenseViewState, Action, (LicenseViewState, Action) -> Action) -> Action>

    /**
     * Set in onCreate; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var store: Store<LicenseViewState>
    /**
     * Holds the function returned by store.subscribe. onCleared calls it, so clearing a view model
     * whose onCreate never ran also throws.
     */
    private lateinit var unsubscribe: () -> Unit

    fun onPurchaseClick() {
        store.dispatch(LicenseEvent.Purchased)
    }

    /**
     * finishEffect reacts to Initialize by calling router.showLicenseScreen.
     */
    fun onFinishClick() {
        store.dispatch(LicenseEvent.Initialize)
    }

    /**
     * activationCodeEffect reacts to Start by calling router.resetTrial.
     */
    fun onActivationCodeClick() {
        store.dispatch(LicenseEvent.Start)
    }

    fun selectPeriod(selectedPeriod: SelectedPeriod) {
        store.dispatch(PurchaseAction.SelectPeriodAction(selectedPeriod))
    }

    /**
     * showLicenseAgreementEffect reacts to Cancelled by posting fresh createAgreementData output
     * to agreement.
     */
    fun onAgreementClick() {
        store.dispatch(LicenseEvent.Cancelled)
    }

    override fun onCleared() {
        super.onCleared()
        unsubscribe()
    }

    protected abstract fun createAgreementData(): LicenseExplanationData

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        // Built-in reducers and effects are listed before the subclass ones, and DefaultMiddleware
        // and the analytics reducer are appended last. The analytics trackers depend on
        // router.isPremiumAvailable() as read at this moment.
        store = Store(
            initialState,
            listOf(::showErrorReducer, ::showLoadingReducer) + reducers,
            listOf(
                ::showLicenseDialogEffect,
                ::showLicenseAgreementEffect,
                ::skipEffect,
                ::finishEffect,
                ::activationCodeEffect
            ) + effects +
                DefaultMiddleware<LicenseViewState, Action>() +
                AnalyticsStateReducer(
                    analytics,
                    timeProvider,
                    LicenseAnalyticsTracker(router.isPremiumAvailable()).getTrackers()
                )
        )
        unsubscribe = store.subscribe { state -> mutableState.postValue(state) }
    }

    abstract fun setCanSkip(canSkip : Boolean)

    /**
     * Logs under the "License" tag and turns the failure into an ErrorEvent, so showErrorReducer
     * chooses the next screen state.
     */
    protected fun reportError(throwable: Throwable) {
        Timber.tag("License").e(throwable)
        store.dispatch(LicenseEvent.ErrorEvent(throwable))
    }

    abstract fun loadLicenseInfo()

    /**
     * Any throwable other than StorePurchaseCancelledException becomes ErrorState, with canSkip
     * taken from router.isTrialEligible(). Actions other than ErrorEvent leave the state
     * unchanged.
     */
    private fun showErrorReducer(state: LicenseViewState, action: Action): LicenseViewState = if (action
        is LicenseEvent.ErrorEvent
    ) {
        // A cancelled purchase returns to the last in-app purchase state
        if (action.throwable is StorePurchaseCancelledException)
            store.findLastState(LicenseViewState.InAppPurchaseState::class.java)
        else LicenseViewState.ErrorState(action.throwable, router.isTrialEligible())
    } else state

    /**
     * showLicenseDialogEffect turns this action into an activatedDialog event.
     */
    protected fun startPurchase(purchaseInfo: PurchaseInfo, selectedPeriod: SelectedPeriod) {
        store.dispatch(PurchaseAction.ShowLicensePurchased(purchaseInfo, selectedPeriod))
    }

    private fun showLicenseAgreementEffect(
        state: LicenseViewState,
        action: Action,
        nextAction: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseEvent.Cancelled) {
            // Show license agreement alert
            agreementEvent.postValue(createAgreementData())
        }
        // Hands the same action to the rest of the chain. Its result becomes this effect's result,
        // so the check above only adds side work and never alters or stops the action.
        return nextAction(state, action)
    }

    private fun showLicenseDialogEffect(
        state: LicenseViewState,
        action: Action,
        nextAction: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is PurchaseAction.ShowLicensePurchased) {
            activatedDialogEvent.postValue(Unit)
        }
        return nextAction(state, action)
    }

    /**
     * A Loading action replaces whatever state is current with LoadingState, even an error or
     * purchase state.
     */
    private fun showLoadingReducer(state: LicenseViewState, action: Action): LicenseViewState =
        if (action is LicenseEvent.Loading) LicenseViewState.LoadingState else state

    private fun skipEffect(
        state: LicenseViewState,
        action: Action,
        nextAction: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseEvent.SkipLicense) {
            // Runs only for SkipLicense. No click handler in this class dispatches that action.
            router.refreshTrial()
        }
        return nextAction(state, action)
    }

    private fun activationCodeEffect(
        state: LicenseViewState,
        action: Action,
        nextAction: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseEvent.Start) {
            router.resetTrial()
        }
        return nextAction(state, action)
    }

    private fun finishEffect(
        state: LicenseViewState,
        action: Action,
        nextAction: (LicenseViewState, Action) -> Action
    ): Action {
        if (action is LicenseEvent.Initialize) {
            router.showLicenseScreen()
        }
        return nextAction(state, action)
    }

}
