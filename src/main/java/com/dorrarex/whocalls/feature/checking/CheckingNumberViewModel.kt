/*
 * Drives the number checking screen. It keeps the typed number and enables the check and clear
 * buttons from it. It runs a check through the use case and turns the verdict into either
 * navigation or a one-shot dialog code. On each start it listens for an aggressive banner for this
 * placement; when none is offered, it loads the regular ad carousel and maps each entry to a click
 * action. Screen state is published through LiveData with private mutable backing fields, onResume
 * clears the in-progress flag, and the premium banner click reads the banner id last set in
 * onStart.
 */
package com.dorrarex.whocalls.feature.checking

import timber.log.Timber
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.ads.Advertising
import com.dorrarex.whocalls.feature.ads.AdsUseCase
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerPlacement
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidator

import io.reactivex.Scheduler

import kotlinx.coroutines.launch

import unnamed.PromoPlacement
import unnamed.SingleLiveEvent

class CheckingNumberViewModel(
    private val router: ru.terrakok.cicerone.Router,
    private val advertisingRepository: AdsUseCase,
    private val numberCheckUseCase: CheckingNumberUseCase,
    private val numberValidator: PhoneNumberValidator,
    private val browser: BrowserLauncher2,
    private val analytics: Analytics,
    private val licenseManager: LicenseManager,
    private val aggressiveAdsBannerInteractor: AggressiveAdsBannerSource,
    private val mobileServicesInteractor: MobileServicesInteractor,
    // The graph passes the io scheduler first, as CheckingNumberViewModel_Factory names them.
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) : RxViewModel() {
    /**
     * Carousel entries with their click handlers; the list is replaced only when a newly loaded
     * list differs from the current one.
     */
    private val adBannersData = MutableLiveData<List<AdsAction>>()
    val adBanners: LiveData<List<AdsAction>> = adBannersData

    private val checkingInProgressData = MutableLiveData<Boolean>()
    val checkingInProgress: LiveData<Boolean> = checkingInProgressData

    /**
     * One-shot dialog code: 2 for verdict type 0 and 1 for verdict type 2.
     */
    private val verdictDialogData = SingleLiveEvent<Int>()
    val verdictDialog: LiveData<Int> = verdictDialogData

    private val checkBtnAvailableData = MutableLiveData<Boolean>()
    val isCheckBtnAvailable: LiveData<Boolean> = checkBtnAvailableData

    private val clearBtnAvailableData = MutableLiveData<Boolean>()
    val isClearBtnAvailable: LiveData<Boolean> = clearBtnAvailableData

    private val aggressiveAdsBannerData = MutableLiveData<AggressiveAdsBannerId>()
    val aggressiveAdsBanner: LiveData<AggressiveAdsBannerId> = aggressiveAdsBannerData

    /**
     * Last text passed to onPhoneNumberChanged; checkNumber and openNumberInfo use it unchanged,
     * without normalising it.
     */
    private var phoneNumber: String = ""

    /**
     * Both buttons start disabled until the first call to onPhoneNumberChanged.
     */
    init {
        checkBtnAvailableData.value = false
        clearBtnAvailableData.value = false
    }

    private fun mapAdvertisingToAction(advertising: List<Advertising>): List<AdsAction> {
        // Read once per list and captured by every install action, so all banners from one load
        // open the same store channel.
        val storeChannel = mobileServicesInteractor.getPreferredBrowserWeb()
        return advertising.map {
            Timber.tag(TAG).i("add %s ads banner", it)
            when (it) {
                // The premium entry shares the aggressive banner's click path, so its analytics
                // depend on the banner id currently held.
                Advertising.PREMIUM -> AdsAction(it, { onAggressiveBannerClicked() })
                Advertising.KIS -> AdsAction(
                    it,
                    {
                        analytics.onBannerCarousel1()
                        browser.openInstallKisa(storeChannel)
                    }
                )
                Advertising.KPM -> AdsAction(
                    it,
                    {
                        analytics.onBannerCarousel2()
                        browser.openInstallKpm(storeChannel)
                    }
                )
                Advertising.MTS_MUSIC -> AdsAction(
                    it,
                    {
                        browser.openInstallMtsMusic(storeChannel)
                    }
                )
            }
        }
    }

    /**
     * An error only clears the progress flag; no dialog or navigation follows.
     */
    private fun handleCheckError(e: Throwable) {
        Timber.tag(TAG).e(e)
        checkingInProgressData.value = false
    }

    private fun showVerdict(verdict: Verdict) {
        Timber.tag(TAG).i("verdict: %s", verdict)
        // Type 1 opens the contact info screen, types 0 and 2 show a verdict dialog
        when (verdict.verdictType) {
            0 -> {
                verdictDialogData.value = 2
                checkingInProgressData.value = false
            }
            // This branch leaves checkingInProgress true; onResume sets it back to false.
            1 -> {
                router.navigateTo(ScreenProvider.ContactScreens.contactInfoActivityScreen(verdict.phoneNumber))
            }
            2 -> {
                verdictDialogData.value = 1
                checkingInProgressData.value = false
            }
        }
    }

    fun openNumberInfo() {
        router.navigateTo(ScreenProvider.SpamScreens.newSpamerScreen(phoneNumber))
    }

    /**
     * Looks up the entry at pos in the current carousel. Nothing is logged when no list is loaded
     * or the entry is neither KIS nor KPM, and pos must lie inside the list.
     */
    fun trackAdBannerClick(pos: Int) {
        val advertising = adBanners.value?.get(pos)?.advertising
        when (advertising) {
            Advertising.KIS -> {
                analytics.onBannerCarousel1Show()
            }
            Advertising.KPM -> {
                analytics.onBannerCarousel2Show()
            }
            else -> {}
        }
    }

    fun checkNumber() {
        // viewModelScope runs on the main thread, so LiveData values can be set directly. Any
        // Exception from the use case, including the private number case, ends in
        // handleCheckError.
        viewModelScope.launch {
            try {
                checkingInProgressData.value = true
                val verdict = numberCheckUseCase.getVerdictForPhoneNumber(phoneNumber)
                showVerdict(verdict)
            } catch (e: Exception) {
                handleCheckError(e)
            }
        }
    }

    fun isTrialAvailable(): Boolean = licenseManager.isTrialAvailable()

    fun onAggressiveBannerClicked() {
        // A DISCOUNT banner logs the year promo events, while anything else, including no banner
        // yet, logs the plain premium events. Both paths then open the standalone first run
        // wizard.
        if (AggressiveAdsBannerId.DISCOUNT == aggressiveAdsBanner.value) {
            analytics.onInAppPurchaseOpened("YearPromoBanner")
            analytics.onPremiumBannerInAppYearPromoClick(PromoPlacement.CHECKING_NUMBER)
        } else {
            analytics.onInAppPurchaseOpened("Verify_number")
            analytics.onPremiumBannerInAppClick()
        }
        analytics.onInAppPurchaseOpenedFromVerifyScreen()
        router.navigateTo(ScreenProvider.OnboardingScreens.firstRunWizardStandAloneScreen())
    }

    /**
     * For example, an empty string disables both buttons, while any non-empty text enables clear
     * and leaves the check button to the validator alone.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        checkBtnAvailableData.value = numberValidator.isValidNumber(phoneNumber)
        clearBtnAvailableData.value = phoneNumber.isNotEmpty()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Timber.tag(TAG).i("ViewModel: onResume")
        checkingInProgressData.value = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Timber.tag(TAG).i("ViewModel: onStart")
        // Each onStart adds a new subscription to the disposables held by RxViewModel.
        addDisposable(
            aggressiveAdsBannerInteractor
                .getBanners(AggressiveAdsBannerPlacement.CHECK_NUMBER)
                .observeOn(observeScheduler)
                .subscribe {
                    // Regular ads load only when no aggressive banner is offered, and each such
                    // emission starts its own load.
                    if (it.isNone) {
                        addDisposable(
                            advertisingRepository.getAdvertisings()
                                .map(::mapAdvertisingToAction)
                                .subscribeOn(subscribeScheduler)
                                .observeOn(observeScheduler)
                                .subscribe(
                                    { data ->
                                        if (data != adBannersData.value) {
                                            adBannersData.value = data
                                        }
                                    },
                                    ErrorLogger
                                )
                        )
                    }
                    // Set on every emission, so onAggressiveBannerClicked sees the latest banner.
                    aggressiveAdsBannerData.value = it.bannerId
                }
        )
    }

    companion object {
        private const val TAG = "CheckingNumberPage"
    }
}
