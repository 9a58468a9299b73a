/*
 * Drives the outgoing-calls settings screen through a store. Public methods and lifecycle
 * callbacks only dispatch actions; reducers build each new state, and effects handle navigation
 * and the chooser snapshot. Reducers read and write the stored settings through
 * settingsInteractor, so the state mirrors what the interactor holds. Each state the store
 * produces is copied into the state LiveData by a subscription made at construction and released
 * in onCleared. Premium changes reach the store only after onCreate has run, because that
 * subscription starts there.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.BlockingMode
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor
import com.dorrarex.whocalls.feature.settings.callsprotection.common.CallsProtectionViewModel
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor
import unnamed.Action
import unnamed.DefaultMiddleware
import unnamed.SingleLiveEvent
import unnamed.Store

class OutgoingCallsSettingsViewModel(
    override val permissionsRepository: PermissionsRepository,
    override val platform: Platform,
    override val router: Router,
    override val browser: Browser,
    private val analytics: Analytics,
    private val settingsInteractor: OutgoingCallsSettingsInteractor,
    private val callBlockAvailabilityInteractor: CallBlockAvailabilityInteractor
) : CallsProtectionViewModel(permissionsRepository, platform, router, browser) {

    private val _state = MutableLiveData<OutgoingCallsSettingsState>()
    val state: LiveData<OutgoingCallsSettingsState> = _state

    /**
     * Gets a state snapshot only when StateRequested passes through changeBlockSettingEffect. This
     * is separate from the continuous state stream.
     */
    private val settingChooserSource = SingleLiveEvent<OutgoingCallsSettingsState>()
    val notificationSettingChooser: LiveData<OutgoingCallsSettingsState> = settingChooserSource

    /**
     * initialState() reads the interactors, so this initializer relies on the constructor
     * properties already being set. Each reducer returns the state unchanged for any action it
     * does not handle.
     */
    private val store = Store(
        state = initialState(),
        reducers = listOf(
            this::onBlockAvailabilityStateChangedReducer,
            this::onPossiblePermissionsChangedReducer,
            this::setOutgoingCallsPopupSettingReducer,
            this::setOutgoingCallsBlockSettingReducer
        ),
        middlewares = listOf(
            this::changeBlockSettingEffect,
            this::openLicensePurchasingEffect,
            DefaultMiddleware()
        )
    )

    /**
     * Declared after store because Kotlin runs property initializers top to bottom. The returned
     * function is kept so onCleared can undo the subscription.
     */
    private val disposeSubscription = store.subscribe { _state.value = it }

    fun setBlockSpamCallsEnabled(enabled: Boolean) {
        store.dispatch(OutgoingCallsSettingsAction.SetBlockSpamCallsEnabled(enabled))
    }

    fun setPopupSetting(setting: PopupSetting) {
        store.dispatch(OutgoingCallsSettingsAction.SetOutgoingCallsPopupSetting(setting))
    }

    fun openLicensePurchasing() {
        store.dispatch(OutgoingCallsSettingsAction.OpenLicensePurchasing)
    }

    fun requestState() {
        store.dispatch(OutgoingCallsSettingsAction.StateRequested)
    }

    // Hands the current state to the notification setting chooser
    private fun changeBlockSettingEffect(
        state: OutgoingCallsSettingsState,
        action: Action,
        next: (OutgoingCallsSettingsState, Action) -> Action
    ): Action {
        // postValue hands the snapshot over asynchronously, so it works from any thread. The
        // action is forwarded to next whether or not it matched.
        if (action is OutgoingCallsSettingsAction.StateRequested) {
            settingChooserSource.postValue(state)
        }
        return next(state, action)
    }

    override fun onCleared() {
        super.onCleared()

        // Calls the function that store.subscribe returned, which ends the subscription that
        // writes into _state.
        disposeSubscription.invoke()
    }

    private fun onBlockAvailabilityStateChangedReducer(
        state: OutgoingCallsSettingsState,
        action: Action
    ): OutgoingCallsSettingsState =
        if (action is OutgoingCallsSettingsAction.OnBlockAvailabilityChanged) {
            // Builds a fresh state rather than a copy. isCallBlockAvailable is carried over from
            // the old state, while every other field is read again from the interactor, so a
            // premium change also refreshes permissions and settings.
            OutgoingCallsSettingsState(
                isOutgoingCallsProtectionAvailable = action.isAvailable,
                isCallBlockAvailable = state.isCallBlockAvailable,
                hasContactsPermission = settingsInteractor.hasPermission(),
                hasOverlayPermission = settingsInteractor.isPlatformSupported(),
                notificationSetting = settingsInteractor.popupSetting,
                isSpamCallsBlockingEnabled = settingsInteractor.callAction == BlockingMode.BLOCK
            )
        } else {
            state
        }

    private fun onPossiblePermissionsChangedReducer(
        state: OutgoingCallsSettingsState,
        action: Action
    ): OutgoingCallsSettingsState =
        if (action is OutgoingCallsSettingsAction.PermissionsChanged) {
            // copy keeps isCallBlockAvailable as it was. Protection availability is taken from
            // isPremium() here, not from an action value.
            state.copy(
                isOutgoingCallsProtectionAvailable = settingsInteractor.isPremium(),
                hasContactsPermission = settingsInteractor.hasPermission(),
                hasOverlayPermission = settingsInteractor.isPlatformSupported(),
                notificationSetting = settingsInteractor.popupSetting,
                isSpamCallsBlockingEnabled = settingsInteractor.callAction == BlockingMode.BLOCK
            )
        } else {
            state
        }


    private fun openLicensePurchasingEffect(
        state: OutgoingCallsSettingsState,
        action: Action,
        next: (OutgoingCallsSettingsState, Action) -> Action
    ): Action {
        // Logs that the purchase screen opened, then navigates to the standalone first-run wizard.
        // The state is left unchanged.
        if (action is OutgoingCallsSettingsAction.OpenLicensePurchasing) {
            analytics.onInAppPurchaseOpened("OutgoingCallSettings")
            router.moveTo(ScreenProvider.OnboardingScreens.firstRunWizardStandAloneScreen())
        }

        return next(state, action)
    }

    private fun setOutgoingCallsBlockSettingReducer(
        state: OutgoingCallsSettingsState,
        action: Action
    ): OutgoingCallsSettingsState =
        if (action is OutgoingCallsSettingsAction.SetBlockSpamCallsEnabled) {
            // true maps to BLOCK and false to NOTIFY. This matches the callAction == BLOCK checks
            // elsewhere, so enabling the setting and then re-reading it yields true.
            val mode = if (action.enabled) BlockingMode.BLOCK else BlockingMode.NOTIFY
            // The mode is saved and the analytics event logged before the new state is returned.
            // Dispatching the same action twice therefore writes and logs twice.
            settingsInteractor.callAction = mode
            analytics.premiumEvents.onOutgoingCallBlockChanged(action.enabled)
            state.copy(
                isSpamCallsBlockingEnabled = action.enabled
            )
        } else {
            state
        }

    private fun setOutgoingCallsPopupSettingReducer(
        state: OutgoingCallsSettingsState,
        action: Action
    ): OutgoingCallsSettingsState =
        if (action is OutgoingCallsSettingsAction.SetOutgoingCallsPopupSetting) {
            // The setting is saved to the interactor and reported to analytics before state
            // changes, the same order the block-setting reducer uses.
            settingsInteractor.popupSetting = action.setting
            analytics.premiumEvents.onOutgoingCallPopUpModeChanged(action.setting.mapPopupSetting())
            state.copy(
                notificationSetting = action.setting
            )
        } else {
            state
        }

    /**
     * Seeds the store from the current interactor values. This is the only place
     * isCallBlockAvailable is read, since later reducers only carry it forward.
     * isSpamCallsBlockingEnabled is true only for BLOCK; NOTIFY or any other mode reads as false.
     */
    private fun initialState() =
        OutgoingCallsSettingsState(
            isOutgoingCallsProtectionAvailable = settingsInteractor.isPremium(),
            isCallBlockAvailable = callBlockAvailabilityInteractor.isCallBlockAvailable(),
            hasContactsPermission = settingsInteractor.hasPermission(),
            hasOverlayPermission = settingsInteractor.isPlatformSupported(),
            notificationSetting = settingsInteractor.popupSetting,
            isSpamCallsBlockingEnabled = settingsInteractor.callAction == BlockingMode.BLOCK
        )

    /**
     * Runs when the observed lifecycle reaches ON_CREATE. Each premium emission becomes an
     * OnBlockAvailabilityChanged action, and the subscription is passed to addDisposable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        analytics.premiumEvents.onOutgoingCallSettingsShown()

        addDisposable(
            settingsInteractor.observePremium()
                .subscribe(
                    { isPremium ->
                        store.dispatch(OutgoingCallsSettingsAction.OnBlockAvailabilityChanged(
                                isPremium
                            )
                        )
                    })
        )
    }

    /**
     * Dispatches PermissionsChanged on every ON_RESUME, so permissions, the premium flag and
     * stored settings are read again from the interactor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onPossiblePermissionChange() {
        store.dispatch(OutgoingCallsSettingsAction.PermissionsChanged)
    }
}
