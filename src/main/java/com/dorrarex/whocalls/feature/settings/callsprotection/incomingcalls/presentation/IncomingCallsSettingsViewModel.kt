/*
 * Drives the incoming-calls protection settings screen through a store. Public methods dispatch
 * actions. Reducers persist each change through incomingCallsInteractor, log it to analytics and
 * return a copied state. Effect functions open dialogs or navigate, then pass the action on.
 * Initial state is read from the interactors when the view model is built, and every state the
 * store emits is copied into the state LiveData until onCleared removes that subscription.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor
import com.dorrarex.whocalls.feature.settings.callsprotection.common.CallsProtectionViewModel
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor

import unnamed.Action
import unnamed.BlockPolicy
import unnamed.DefaultMiddleware
import unnamed.SingleLiveEvent
import unnamed.Store

class IncomingCallsSettingsViewModel(
  private val incomingCallsInteractor: IncomingCallsInteractor,
  override val router: Router,
  override val platform: Platform,
  override val permissionsRepository: PermissionsRepository,
  override val browser: Browser,
  private val callBlockAvailabilityInteractor: CallBlockAvailabilityInteractor,
  private val analytics: Analytics
) : CallsProtectionViewModel(permissionsRepository, platform, router, browser) {

  /**
   * Written only by the store subscription below, so the screen observes state without being able
   * to set it.
   */
  private val mutableState = MutableLiveData<IncomingCallsSettingsState>()
  val state: LiveData<IncomingCallsSettingsState> = mutableState

  /**
   * Carries the state at the moment the incoming-calls popup dialog was requested, so the dialog
   * can preselect the current value. The other two event LiveData below do the same for the
   * after-call popup and spam action dialogs.
   */
  private val incomingCallsPopupSettingSubject = SingleLiveEvent<IncomingCallsSettingsState>()
  val changeIncomingCallsPopupSetting: LiveData<IncomingCallsSettingsState> =
    incomingCallsPopupSettingSubject

  private val afterCallsPopupSettingSubject = SingleLiveEvent<IncomingCallsSettingsState>()
  val changeAfterCallsPopupSetting: LiveData<IncomingCallsSettingsState> = afterCallsPopupSettingSubject

  private val spamCallActionSubject = SingleLiveEvent<IncomingCallsSettingsState>()
  val changeSpamCallActionSetting: LiveData<IncomingCallsSettingsState> =
    spamCallActionSubject

  /**
   * The state arguments are positional, so their order must follow IncomingCallsSettingsState's
   * constructor. Each reducer checks the action type and returns the state untouched for any
   * action it does not handle, so any action changes at most the fields of its own reducer.
   */
  private val store = Store(
    IncomingCallsSettingsState(
      incomingCallsInteractor.isPremium(),
      callBlockAvailabilityInteractor.isCallBlockAvailable(),
      incomingCallsInteractor.getBlockedCategories(),
      incomingCallsInteractor.isCallBlockingSupported(),
      incomingCallsInteractor.isCallBlockingPermitted(),
      incomingCallsInteractor.getPopupSetting(),
      incomingCallsInteractor.getUnknownPopupSetting(),
      incomingCallsInteractor.getActionSetting()
    ),
    listOf(
      this::onPossiblePermissionsChangedReducer,
      this::onBlockByCategoryAvailabilityChangedReducer,
      this::setIncomingCallSettingReducer,
      this::setAfterCallSettingReducer,
      this::setSpamCallActionSettingReducer,
      this::setCategoryBlockedReducer
    ),
    listOf(
      this::openIncomingCallsPopupSettingsEffect,
      this::openAfterCallsPopupSettingsEffect,
      this::openLicensePurchasingEffect,
      this::openSpamCallActionSettingsEffect,
      DefaultMiddleware()
    )
  )

  /**
   * subscribe returns a function that removes the listener. It is kept so onCleared can detach the
   * store from this view model.
   */
  private val storeUnsubscriber = store.subscribe {
    mutableState.value = it
  }

  fun openAfterCallsPopupSettings() {
    store.dispatch(IncomingCallsSettingsAction.OpenAfterCallsPopupSettings)
  }

  fun openIncomingCallsPopupSettings() {
    store.dispatch(IncomingCallsSettingsAction.OpenIncomingCallsPopupSettings)
  }

  fun openSpamCallActionSettings() {
    store.dispatch(IncomingCallsSettingsAction.OpenSpamCallActionSettings)
  }

  fun openLicensePurchasing() {
    store.dispatch(IncomingCallsSettingsAction.OpenLicensePurchasing)
  }

  fun setAfterCallSetting(popupSetting: PopupSetting) {
    store.dispatch(IncomingCallsSettingsAction.SetAfterCallsPopupSetting(popupSetting))
  }

  fun setCategoryBlocked(category: IncomingCallCategoryToBlock, isBlocked: Boolean) {
    store.dispatch(IncomingCallsSettingsAction.SetCategoryBlocked(category, isBlocked))
  }

  fun setIncomingCallSetting(popupSetting: PopupSetting) {
    store.dispatch(IncomingCallsSettingsAction.SetIncomingCallsPopupSetting(popupSetting))
  }

  fun setSpamCallActionSetting(actionSetting: IncomingSpamCallActionSetting) {
    store.dispatch(IncomingCallsSettingsAction.SetSpamCallActionSetting(actionSetting))
  }

  /**
   * Detaching the store stops later dispatches from writing into the LiveData of a view model that
   * has been cleared.
   */
  override fun onCleared() {
    super.onCleared()
    storeUnsubscriber()
  }

  /**
   * Runs once per created lifecycle owner. It logs the screen view and forwards every license
   * emission as an availability action. The subscription is handed to addDisposable so it is
   * released with the base class's other subscriptions.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    analytics.getPurchaseEvents().onIncomingCallSettingsShown()
    addDisposable(
      incomingCallsInteractor.observeLicense().subscribe {
        store.dispatch(
          IncomingCallsSettingsAction.OnBlockByCategoryAvailabilityChanged(
            it
          )
        )
      }
    )
  }

  /**
   * Runs on every resume. Permissions and popup settings may have changed while the screen was in
   * the background, so they are re-read then.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun onPossiblePermissionChange() {
    store.dispatch(IncomingCallsSettingsAction.PossiblePermissionsChanged)
  }


  private fun onBlockByCategoryAvailabilityChangedReducer(
    state: IncomingCallsSettingsState,
    action: Action
  ): IncomingCallsSettingsState = if (action is IncomingCallsSettingsAction.OnBlockByCategoryAvailabilityChanged) {
    // The blocked categories are re-read from the interactor together with the availability flag
    // instead of being kept from the old state.
    state.copy(
      isBlockByCategoryAvailable = action.isAvailable,
      blockedCategories = incomingCallsInteractor.getBlockedCategories()
    )
  } else {
    state
  }

  private fun onPossiblePermissionsChangedReducer(
    state: IncomingCallsSettingsState,
    action: Action
  ): IncomingCallsSettingsState = if (action is IncomingCallsSettingsAction.PossiblePermissionsChanged) {
    // Only these four fields are refreshed. blockedCategories and spamCallActionSetting keep their
    // current values.
    state.copy(
      hasOverlayPermission = incomingCallsInteractor.isCallBlockingSupported(),
      hasContactsPermission = incomingCallsInteractor.isCallBlockingPermitted(),
      incomingCallsSetting = incomingCallsInteractor.getPopupSetting(),
      afterCallSetting = incomingCallsInteractor.getUnknownPopupSetting()
    )
  } else {
    state
  }

  /**
   * Every effect has the same shape: it acts only on its own action type and always returns
   * next(state, action). Returning anything else would skip the rest of the chain, including
   * DefaultMiddleware.
   */
  private fun openAfterCallsPopupSettingsEffect(
    state: IncomingCallsSettingsState,
    action: Action,
    next: (IncomingCallsSettingsState, Action) -> Action
  ): Action {
    if (action is IncomingCallsSettingsAction.OpenAfterCallsPopupSettings) {
      // postValue hands the value to the main thread, so this effect can run on any thread.
      afterCallsPopupSettingSubject.postValue(state)
    }
    return next(state, action)
  }

  private fun openIncomingCallsPopupSettingsEffect(
    state: IncomingCallsSettingsState,
    action: Action,
    next: (IncomingCallsSettingsState, Action) -> Action
  ): Action {
    if (action is IncomingCallsSettingsAction.OpenIncomingCallsPopupSettings) {
      incomingCallsPopupSettingSubject.postValue(state)
    }
    return next(state, action)
  }

  private fun openLicensePurchasingEffect(
    state: IncomingCallsSettingsState,
    action: Action,
    next: (IncomingCallsSettingsState, Action) -> Action
  ): Action {
    if (action is IncomingCallsSettingsAction.OpenLicensePurchasing) {
      // The string is the source label sent with the purchase-screen analytics event.
      analytics.onInAppPurchaseOpened("IncomingCallSettings")
      router.moveTo(ScreenProvider.OnboardingScreens.firstRunWizardStandAloneScreen())
    }
    return next(state, action)
  }

  private fun openSpamCallActionSettingsEffect(
    state: IncomingCallsSettingsState,
    action: Action,
    next: (IncomingCallsSettingsState, Action) -> Action
  ): Action {
    if (action is IncomingCallsSettingsAction.OpenSpamCallActionSettings) {
      spamCallActionSubject.postValue(state)
    }
    return next(state, action)
  }

  /**
   * These reducers are not pure: each writes the setting through the interactor and logs it before
   * returning the copied state.
   */
  private fun setAfterCallSettingReducer(
    state: IncomingCallsSettingsState,
    action: Action
  ): IncomingCallsSettingsState = if (action is IncomingCallsSettingsAction.SetAfterCallsPopupSetting) {
    incomingCallsInteractor.setUnknownPopupSetting(action.setting)
    analytics.getPurchaseEvents().onIncomingCallPopUpAfterCallModeChanged(mapPopupSetting(action.setting))
    state.copy(afterCallSetting = action.setting)
  } else {
    state
  }

  private fun setCategoryBlockedReducer(
    state: IncomingCallsSettingsState,
    action: Action
  ): IncomingCallsSettingsState =
    if (action is IncomingCallsSettingsAction.SetCategoryBlocked) {
      // The new collection is built from the interactor's stored categories, not from
      // state.blockedCategories. Example: stored {A}; blocking B gives {A, B}, and unblocking A
      // from there gives {B}.
      val set = if (action.blocked) {
        analytics.getPurchaseEvents()
          .onBlockCategoryOptionOn(
            action.category.toAnalyticsCategory()
          )
        incomingCallsInteractor.getBlockedCategories() + action.category
      } else {
        analytics.getPurchaseEvents()
          .onBlockCategoryOptionOff(
            action.category.toAnalyticsCategory()
          )
        incomingCallsInteractor.getBlockedCategories() - action.category
      }

      incomingCallsInteractor.setBlockedCategories(set)

      // The categories are read back after the write, so the state shows what the interactor
      // actually kept rather than the locally computed value.
      state.copy(blockedCategories = incomingCallsInteractor.getBlockedCategories())
    } else {
      state
    }

  private fun setIncomingCallSettingReducer(
    state: IncomingCallsSettingsState,
    action: Action
  ): IncomingCallsSettingsState =
    if (action is IncomingCallsSettingsAction.SetIncomingCallsPopupSetting) {
      incomingCallsInteractor.setPopupSetting(action.setting)
      analytics.getPurchaseEvents().onIncomingCallPopUpBeforeCallModeChanged(mapPopupSetting(action.setting))
      state.copy(incomingCallsSetting = action.setting)
    } else {
      state
    }

  private fun setSpamCallActionSettingReducer(
    state: IncomingCallsSettingsState,
    action: Action
  ): IncomingCallsSettingsState = if (action is IncomingCallsSettingsAction.SetSpamCallActionSetting) {
    incomingCallsInteractor.setActionSetting(action.setting)
    analytics.getPurchaseEvents()
      .onIncomingCallBlockModeChanged(toAnalyticsAction(action.setting))
    // The blocked categories are re-read here as well as storing the new action setting.
    state.copy(
      blockedCategories = incomingCallsInteractor.getBlockedCategories(),
      spamCallActionSetting = action.setting
    )
  } else {
    state
  }

  /**
   * Only the three listed settings map to a BlockPolicy. Any other value throws
   * IllegalArgumentException from inside the reducer, which aborts that dispatch.
   */
  private fun toAnalyticsAction(setting: IncomingSpamCallActionSetting): BlockPolicy =
    when (setting) {
      IncomingSpamCallActionSetting.NOTIFY -> BlockPolicy.INFORM
      IncomingSpamCallActionSetting.BLOCK_ALL -> BlockPolicy.BLOCK_ALL
      IncomingSpamCallActionSetting.BLOCK_CATEGORIES -> BlockPolicy.BLOCK_BY_CATEGORIES
      else -> throw IllegalArgumentException("Unexpected value $setting")
    }
}
