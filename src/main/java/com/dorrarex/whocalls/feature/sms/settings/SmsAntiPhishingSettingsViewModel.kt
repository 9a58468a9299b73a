/*
 * Holds the settings screen state in a Store whose reducers handle refresh and on/off actions, and
 * publishes each new state through LiveData to the fragment. The initial state and every refresh
 * come from SmsAntiPhishingViewStateMapper, fed the interactor state and whether overlays can be
 * drawn. Turning the setting on from Disabled without the permission group checked by
 * hasPermissionGroup opens the permission screen and sets awaitingPermission. The next resume then
 * enables the setting if that permission is now granted. Each applied on/off change is reported to
 * analytics.
 */
package com.dorrarex.whocalls.feature.sms.settings

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.platform.SettingsIntents
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationMode
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingAction.ChangeSettingState
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingAction.RefreshAction
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingViewState.Disabled
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingViewState.Enabled
import unnamed.Action
import unnamed.DefaultMiddleware
import unnamed.Store

class SmsAntiPhishingSettingsViewModel(
    private val antiPhishingInteractor: SmsAntiPhishingInteractor,
    private val permissionsRepository: PermissionsRepository,
    private val platform: Platform,
    private val router: Router,
    private val analytics: Analytics
) : RxViewModel() {
    val smsAntiPhishingState: LiveData<SmsAntiPhishingViewState> get() = state
    private val mutableState = MutableLiveData<SmsAntiPhishingViewState>()
    private val state: LiveData<SmsAntiPhishingViewState> = mutableState

    /**
     * Both reducers return the state unchanged for actions they do not handle.
     */
    private val store = Store(
            SmsAntiPhishingViewStateMapper.toViewState(antiPhishingInteractor.state, platform.canDrawOverlays()),
            listOf(::onPossiblePermissionsChangedReducer, ::onSettingChangeReducer),
            listOf(DefaultMiddleware())
    )

    /**
     * Property initializers run in declaration order, so mutableState and store already exist
     * here; the returned function is kept so onCleared can end the subscription.
     */
    private val unsubscribe = store.subscribe {
        mutableState.value = it
    }

    private
    fun onPossiblePermissionsChangedReducer(state: SmsAntiPhishingViewState, action: Action): SmsAntiPhishingViewState {
        return if (action is RefreshAction) {
            SmsAntiPhishingViewStateMapper.toViewState(antiPhishingInteractor.state, platform.canDrawOverlays())
        } else state
    }

    private
    fun onSettingChangeReducer(state: SmsAntiPhishingViewState, action: Action): SmsAntiPhishingViewState {
        if (action !is ChangeSettingState) return state

        // The setting is stored first. The next state follows the requested value: enabling gives
        // Enabled and disabling gives Disabled.
        antiPhishingInteractor.setEnabled(action.enabled)
        // States other than Disabled and Enabled are recomputed from the interactor after saving;
        // for example, NotAvailable becomes whatever the mapper yields instead of being forced to
        // Enabled.
        return when (state) {
            is Disabled, is Enabled -> if (action.enabled) Enabled(platform.canDrawOverlays()) else Disabled
            else -> SmsAntiPhishingViewStateMapper.toViewState(antiPhishingInteractor.state, platform.canDrawOverlays())
        }
    }

    /**
     * Set only by requestSettingChange when it opens the permission screen, then read and cleared
     * on the next resume.
     */
    private var awaitingPermission = false

    override
    fun onCleared() {
        super.onCleared()
        unsubscribe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onPossiblePermissionChange() {
        // Refresh runs first, so permission changes made while the user was away are reflected
        // before any enabling.
        store.dispatch(RefreshAction)
        if (awaitingPermission) {
            // Cleared before the check, so a denied permission does not trigger another attempt on
            // later resumes.
            awaitingPermission = false
            if (permissionsRepository.hasPermissionGroup(4)) {
                analytics.permissionEvents.onSmsCheckTurnedOn()
                store.dispatch(ChangeSettingState(true))
            }
        }
    }

    fun openExplanation() {
        analytics.permissionEvents.onSmsWhatIsPhishingScreenClicked()
        router.moveTo(
            ScreenProvider.SmsAntiPhishing.smsAntiPhishingExplanationScreen(
                SmsAntiPhishingExplanationMode.APP
            )
        )
    }

    fun requestSettingChange(activity: Activity, enabled: Boolean): Boolean {
        var dispatched = true
        val hasSmsPermission = permissionsRepository.hasPermissionGroup(4)
        // For example, with the state Disabled, enabled true and the permission missing, nothing
        // is dispatched and false is returned, so the fragment reverts the switch; every other
        // combination dispatches the change.
        if (state.value is Disabled && enabled && !hasSmsPermission) {
            openSmsPermissionScreen(activity)
            awaitingPermission = true
            dispatched = false
        } else {
            store.dispatch(ChangeSettingState(enabled))
        }
        // Analytics fires only for dispatched changes; the deferred enable in
        // onPossiblePermissionChange logs its own turn-on.
        if (dispatched) {
            if (enabled) {
                analytics.permissionEvents.onSmsCheckTurnedOn()
            } else {
                analytics.permissionEvents.onSmsCheckTurnedOff()
            }
        }

        return dispatched
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun openOverlaySettings(activity: Activity) {
        activity.startActivity(SettingsIntents.overlayPermissionSettings(platform))
    }

    /**
     * Also reached from the fragment's NoSmsPermission attention banner; navigation goes through
     * the router.
     */
    fun openSmsPermissionScreen(activity: Activity) {
        router.moveTo(ScreenProvider.SmsAntiPhishing.INSTANCE.smsAntiPhishingPermissionScreen())
    }
}
