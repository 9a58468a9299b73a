package com.dorrarex.whocalls.feature.settings.main

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.Availability
import com.dorrarex.whocalls.core.platform.BlockingMode
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerPlacement
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbStatusInteractor
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.AntiPhishingState
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * The settings tab: one state per row (calls protection, SMS anti-phishing, offline database,
 * licence) and the clicks that open the sub-screens.
 */
class SettingsViewModel(
    private val storage: SettingsStorage,
    private val platform: Platform,
    private val browser: Browser,
    private val offlineDbInteractor: OfflineDbStatusInteractor,
    private val offlineDbUpdateInteractor: OfflineDbUpdateInteractor,
    private val antiPhishingInteractor: SmsAntiPhishingInteractor,
    private val licenseManager: LicenseManager,
    private val antiPhishingAvailability: Availability,
    private val analytics: Analytics,
    private val router: Router,
    private val bannerSource: AggressiveAdsBannerSource,
    private val incomingCallsInteractor: IncomingCallsInteractor,
    private val outgoingCallsInteractor: OutgoingCallsSettingsInteractor,
    private val scheduler: Scheduler
) : ViewModel(), LifecycleObserver {

    class OfflineDbUpdateFailedException : Exception()

    enum class SettingsLicenseState {
        ActiveEndless, ActiveCancelled, ActiveCommercial, RenewalFailed, TooManyDevices, Invalid,
        IncorrectTime, ExpiredOutdated, NoLicense, NoLicenseTrial, NoLicenseExpiredCancelled
    }

    enum class PopupSettingsState { DOES_NOT_HANDLE, NO_OVERLAY_PERMISSION, BLOCK, BLOCK_BY_CATEGORY, NOTIFY, NOT_AVAILABLE }

    enum class SmsAntiPhishingSettingsState { NOT_AVAILABLE, ENABLED, DISABLED, NO_PERMISSIONS }

    private val disposables = CompositeDisposable()

    val offlineDbStateLiveData = MutableLiveData<OfflineDbStatus>()
    val offlineDbLastUpdateLiveData = MutableLiveData<Date>()
    val licenseStateLiveData = MutableLiveData<SettingsLicenseState>()
    val daysLiveData = MutableLiveData<Int>()
    val premiumLiveData = MutableLiveData<Boolean>()
    val notificationsLiveData: LiveData<Throwable> = MutableLiveData()
    val incomingCallsSettingsStateLiveData = MutableLiveData<PopupSettingsState>()
    val outgoingCallsSettingsStateLiveData = MutableLiveData<PopupSettingsState>()
    val smsAntiPhishingSettingsStateLiveData = MutableLiveData<SmsAntiPhishingSettingsState>()
    val isDiscountBannerShownLiveData = MutableLiveData<Boolean>()
    val isPremiumPromoShownLiveData = MutableLiveData<Boolean>()

    init {
        subscribeToEvents()
    }

    fun subscribeToEvents() {
        // The last update date goes first: the up-to-date status reads it.
        disposables.add(offlineDbInteractor.observeLastUpdate().observeOn(scheduler)
            .subscribe({ offlineDbLastUpdateLiveData.value = it }, Timber::e))
        disposables.add(offlineDbInteractor.observeStatus().observeOn(scheduler)
            .subscribe({ offlineDbStateLiveData.value = it }, Timber::e))
        disposables.add(licenseManager.licenseObservable.observeOn(scheduler)
            .subscribe({ onLicenseChanged(it) }, Timber::e))
        disposables.add(antiPhishingInteractor.observeState().observeOn(scheduler)
            .subscribe({ smsAntiPhishingSettingsStateLiveData.value = mapAntiPhishingState(it) }, Timber::e))
        disposables.add(bannerSource.getBanners(AggressiveAdsBannerPlacement.SETTINGS).observeOn(scheduler)
            .subscribe({
                isPremiumPromoShownLiveData.value = !it.isNone
                isDiscountBannerShownLiveData.value = it.bannerId == AggressiveAdsBannerId.DISCOUNT
            }, Timber::e))
    }

    /** The calls settings can change on their own screens, so they are read again on each resume. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        incomingCallsSettingsStateLiveData.value = getIncomingCallsState()
        outgoingCallsSettingsStateLiveData.value = getOutgoingCallsState()
        smsAntiPhishingSettingsStateLiveData.value = mapAntiPhishingState(antiPhishingInteractor.state)
    }

    fun getIncomingCallsState(): PopupSettingsState = when {
        !platform.canDrawOverlays() -> PopupSettingsState.NO_OVERLAY_PERMISSION
        else -> when (incomingCallsInteractor.getActionSetting()) {
            IncomingSpamCallActionSetting.BLOCK_ALL -> PopupSettingsState.BLOCK
            IncomingSpamCallActionSetting.BLOCK_CATEGORIES -> PopupSettingsState.BLOCK_BY_CATEGORY
            else -> if (incomingCallsInteractor.getPopupSetting() == PopupSetting.DoNotShow) {
                PopupSettingsState.DOES_NOT_HANDLE
            } else {
                PopupSettingsState.NOTIFY
            }
        }
    }

    fun getOutgoingCallsState(): PopupSettingsState = when {
        !outgoingCallsInteractor.isPremium() -> PopupSettingsState.NOT_AVAILABLE
        !outgoingCallsInteractor.isPlatformSupported() -> PopupSettingsState.NO_OVERLAY_PERMISSION
        outgoingCallsInteractor.callAction == BlockingMode.BLOCK -> PopupSettingsState.BLOCK
        outgoingCallsInteractor.popupSetting == PopupSetting.DoNotShow -> PopupSettingsState.DOES_NOT_HANDLE
        else -> PopupSettingsState.NOTIFY
    }

    private fun mapAntiPhishingState(state: AntiPhishingState?): SmsAntiPhishingSettingsState = when {
        !antiPhishingAvailability.isAvailable || state is AntiPhishingState.UnavailableState -> SmsAntiPhishingSettingsState.NOT_AVAILABLE
        state is AntiPhishingState.NoPermissionState -> SmsAntiPhishingSettingsState.NO_PERMISSIONS
        state is AntiPhishingState.EnabledState -> SmsAntiPhishingSettingsState.ENABLED
        else -> SmsAntiPhishingSettingsState.DISABLED
    }

    private fun onLicenseChanged(license: WhoCallsLicense?) {
        premiumLiveData.value = license?.isPremium == true
        if (license != null) {
            daysLiveData.value = license.daysBeforeExpire
        }
        licenseStateLiveData.value = mapLicenseState(license)
        incomingCallsSettingsStateLiveData.value = getIncomingCallsState()
        outgoingCallsSettingsStateLiveData.value = getOutgoingCallsState()
    }

    fun mapLicenseState(license: WhoCallsLicense?): SettingsLicenseState {
        if (license == null || license.state == WhoCallsLicense.State.None) {
            return if (licenseManager.isTrialAvailable) SettingsLicenseState.NoLicenseTrial else SettingsLicenseState.NoLicense
        }
        return when {
            license.extra == WhoCallsLicense.Extra.TooManyActivations -> SettingsLicenseState.TooManyDevices
            license.extra == WhoCallsLicense.Extra.InvalidLicense -> SettingsLicenseState.Invalid
            license.extra == WhoCallsLicense.Extra.TimeNotSynced -> SettingsLicenseState.IncorrectTime
            license.isExpiredAndOutdated -> SettingsLicenseState.ExpiredOutdated
            license.isRenewalFailed -> SettingsLicenseState.RenewalFailed
            license.isPremium -> when {
                license.type == WhoCallsLicense.Type.Commercial -> SettingsLicenseState.ActiveCommercial
                license.extra == WhoCallsLicense.Extra.Cancelling || license.extra == WhoCallsLicense.Extra.Cancelled ->
                    SettingsLicenseState.ActiveCancelled
                else -> SettingsLicenseState.ActiveEndless
            }
            license.state == WhoCallsLicense.State.Paused || license.extra == WhoCallsLicense.Extra.Cancelled ->
                SettingsLicenseState.NoLicenseExpiredCancelled
            else -> SettingsLicenseState.NoLicense
        }
    }

    fun onHelpClicked() {
        analytics.onFirstOpenApp()
        browser.openVendorHelp { notify(it) }
    }

    fun onShareClicked() {
        browser.openShareApp { notify(it) }
    }

    fun onAboutClicked(context: Context) = SettingsActivity.openAbout(context as Activity)

    fun onLicenseClicked(context: Context) = SettingsActivity.openLicenseInfo(context as Activity)

    fun onIncomingCallsClicked(activity: Activity) = SettingsActivity.openIncomingCallsSettings(activity)

    fun onOutgoingCallsClicked(activity: Activity) = SettingsActivity.openOutgoingCallsSettings(activity)

    fun onSmsAntiPhishingClicked(activity: Activity) = SettingsActivity.openSmsAntiPhishingSettings(activity)

    /** A failed update shows the failure dialog; an outdated database starts a download. */
    fun onOfflineDbClicked() {
        when (offlineDbStateLiveData.value) {
            OfflineDbStatus.UpdateFailed, OfflineDbStatus.NotEnoughSpace -> notify(OfflineDbUpdateFailedException())
            OfflineDbStatus.OutOfDate, OfflineDbStatus.Undefined -> disposables.add(
                offlineDbUpdateInteractor.downloadDatabases().observeOn(scheduler)
                    .subscribe({ updated -> if (!updated) notify(OfflineDbUpdateFailedException()) },
                        { notify(OfflineDbUpdateFailedException()) })
            )
            else -> Unit
        }
    }

    fun onOfflineDbPromoClicked() {
        analytics.onPremiumBannerInAppClick()
        router.navigateTo(ScreenProvider.OnboardingScreens.firstRunWizardStandAloneScreen())
    }

    fun onOfflineDbPromoShown() {
        analytics.onInAppPurchaseOpenedFromContactInfo()
    }

    private fun notify(e: Throwable) {
        (notificationsLiveData as MutableLiveData).value = e
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
