package com.dorrarex.whocalls.feature.settings.license

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.platform.Vendor
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.browser.HelpSection
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor
import com.dorrarex.whocalls.feature.license.data.exceptions.WhoCallsLicenseException
import com.dorrarex.whocalls.feature.license.data.models.Store
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import com.dorrarex.whocalls.feature.settings.about.MailClient
import dagger.Lazy
import io.reactivex.Scheduler
import timber.log.Timber
import unnamed.SingleLiveEvent
import unnamed.StringIds
import unnamed.TrialStrings

/**
 * Licence info screen: maps the current licence to a [LicenseInfoState] and the actions the
 * screen offers, and runs refresh, support mail and subscription cancelling.
 */
class LicenseInfoViewModel(
    private val browser: Browser,
    private val mailClient: MailClient,
    private val licenseManager: LicenseManager,
    private val analytics: Analytics,
    private val config: Config,
    private val router: Router,
    private val purchasingManager: Lazy<PurchaseInteractor>,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) : RxViewModel() {

    enum class LicenseInfoState {
        ACTIVE_ENDLESS, ACTIVE, ACTIVE_COMMERCIAL, RENEWAL_FAILED, INVALID, TOO_MANY_DEVICES,
        INCORRECT_TIME, PAUSED, EXPIRED, EXPIRED_OUTDATED, FREE, CANCELLING
    }

    enum class SubscriptionAction { NONE, CANCEL, RENEW }

    private val licenseStateData = MutableLiveData<LicenseInfoState>()
    val licenseState: LiveData<LicenseInfoState> = licenseStateData

    private val daysRemainingData = MutableLiveData<Int>()
    val daysRemaining: LiveData<Int> = daysRemainingData

    private val errorData = SingleLiveEvent<Throwable>()
    val error: LiveData<Throwable> = errorData

    private val licenseActiveData = MutableLiveData<Boolean>()
    val isLicenseActive: LiveData<Boolean> = licenseActiveData

    private val sendEmailProgressData = MutableLiveData<Boolean>(false)
    val isSendEmailProgressVisible: LiveData<Boolean> = sendEmailProgressData

    private val licenseUpdatingData = MutableLiveData<Boolean>(false)
    val isLicenseUpdating: LiveData<Boolean> = licenseUpdatingData
    val isToolbarProgressVisible: LiveData<Boolean> = licenseUpdatingData

    private val manageSubscriptionsData = MutableLiveData<Boolean>()
    val isManageSubscriptionsActionAvailable: LiveData<Boolean> = manageSubscriptionsData

    private val openHelpData = MutableLiveData<Boolean>()
    val isOpenHelpActionAvailable: LiveData<Boolean> = openHelpData

    private val sendEmailData = MutableLiveData<Boolean>()
    val isSendEmailActionAvailable: LiveData<Boolean> = sendEmailData

    private val purchaseData = MutableLiveData<Boolean>()
    val isPurchaseActionAvailable: LiveData<Boolean> = purchaseData

    private val subscriptionActionData = MutableLiveData<SubscriptionAction>(SubscriptionAction.NONE)
    val subscriptionAction: LiveData<SubscriptionAction> = subscriptionActionData

    private val cancellingFlowData = MutableLiveData<LicenseUtils>(None.INSTANCE)
    val cancellingFlow: LiveData<LicenseUtils> = cancellingFlowData

    private val subscriptionInfoTextData = MutableLiveData<Int>()
    val subscriptionInfoText: LiveData<Int> = subscriptionInfoTextData

    private var store: Store? = null

    val textResForActiveState: Int
        get() = if (store == Store.APP_GALLERY) StringIds.license_info_description_active_endless_huawei
        else StringIds.license_info_description_active_endless

    val textResForActiveStatePart2: Int
        get() = if (store == Store.APP_GALLERY) StringIds.license_info_description_active_endless_part_2_huawei
        else StringIds.license_info_description_active_endless_part_2

    val pausedDescriptionStrResId: Int
        get() = if (licenseState.value == LicenseInfoState.EXPIRED) TrialStrings.license_info_description_expired
        else TrialStrings.license_info_description_paused

    init {
        addDisposable(
            licenseManager.licenseObservable
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ render(it) }, { Timber.tag(TAG).e(it) })
        )
    }

    private fun render(license: WhoCallsLicense) {
        store = license.store
        val state = stateOf(license)
        daysRemainingData.value = license.daysBeforeExpire
        licenseStateData.value = state
        licenseActiveData.value = license.isPremium
        manageSubscriptionsData.value =
            license.isPremium && license.type == WhoCallsLicense.Type.Subscription && license.store == Store.GOOGLE_PLAY
        val trouble = state == LicenseInfoState.INVALID || state == LicenseInfoState.RENEWAL_FAILED ||
            state == LicenseInfoState.TOO_MANY_DEVICES || state == LicenseInfoState.INCORRECT_TIME
        openHelpData.value = trouble
        sendEmailData.value = trouble
        purchaseData.value = !license.isPremium && !trouble
        subscriptionActionData.value = when {
            license.type != WhoCallsLicense.Type.Subscription || !license.isPremium -> SubscriptionAction.NONE
            license.extra == WhoCallsLicense.Extra.Cancelled -> SubscriptionAction.RENEW
            license.extra == WhoCallsLicense.Extra.Cancelling || config.vendor != Vendor.MTS -> SubscriptionAction.NONE
            else -> SubscriptionAction.CANCEL
        }
        subscriptionInfoTextData.value =
            if (license.isPremium) StringIds.license_info_terms_active else StringIds.license_info_terms_free
    }

    private fun stateOf(license: WhoCallsLicense): LicenseInfoState = when {
        license.extra == WhoCallsLicense.Extra.TimeNotSynced -> LicenseInfoState.INCORRECT_TIME
        license.extra == WhoCallsLicense.Extra.TooManyActivations -> LicenseInfoState.TOO_MANY_DEVICES
        license.extra == WhoCallsLicense.Extra.Cancelling -> LicenseInfoState.CANCELLING
        license.isRenewalFailed -> LicenseInfoState.RENEWAL_FAILED
        license.state == WhoCallsLicense.State.Grace || license.extra == WhoCallsLicense.Extra.InvalidLicense ->
            LicenseInfoState.INVALID
        license.isPremium && license.type == WhoCallsLicense.Type.Commercial -> LicenseInfoState.ACTIVE_COMMERCIAL
        license.isPremium && license.extra == WhoCallsLicense.Extra.Cancelled -> LicenseInfoState.ACTIVE
        license.isPremium -> LicenseInfoState.ACTIVE_ENDLESS
        license.isExpiredAndOutdated -> LicenseInfoState.EXPIRED_OUTDATED
        license.state == WhoCallsLicense.State.Paused -> LicenseInfoState.PAUSED
        license.state == WhoCallsLicense.State.Expired -> LicenseInfoState.EXPIRED
        else -> LicenseInfoState.FREE
    }

    fun setCancellingFlow(flow: LicenseUtils) {
        cancellingFlowData.value = flow
    }

    fun onSubscriptionActionClick() {
        when (subscriptionAction.value) {
            SubscriptionAction.CANCEL -> cancelSubscription()
            SubscriptionAction.RENEW -> {
                setCancellingFlow(None.INSTANCE)
                manageSubscriptions()
            }
            else -> setCancellingFlow(None.INSTANCE)
        }
    }

    private fun cancelSubscription() {
        addDisposable(
            purchasingManager.get().cancelSubscription()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe { setCancellingFlow(InProgress.INSTANCE) }
                .subscribe({
                    setCancellingFlow(Dismissed.INSTANCE)
                    reprocessLicense()
                }, {
                    Timber.tag(TAG).e(it, "cancel subscription failed")
                    setCancellingFlow(
                        ResError(
                            StringIds.restore_subscription_common_error_message,
                            StringIds.license_retry_btn,
                            { cancelSubscription() },
                            { setCancellingFlow(None.INSTANCE) }
                        )
                    )
                })
        )
    }

    fun reprocessLicense() {
        addDisposable(
            licenseManager.fetchLicense(ActivationInitiator.REPROCESS)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe { licenseUpdatingData.value = true }
                .doFinally { licenseUpdatingData.value = false }
                .subscribe({ render(it) }, { errorData.value = it })
        )
    }

    /** Refreshes the licence first; when it still fails, a mail with the licence error goes to support. */
    fun retryLicenseFetch() {
        addDisposable(
            licenseManager.fetchLicense(ActivationInitiator.REPROCESS)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe { sendEmailProgressData.value = true }
                .doFinally { sendEmailProgressData.value = false }
                .subscribe({ render(it) }, { sendSupportMail(it) })
        )
    }

    private fun sendSupportMail(throwable: Throwable) {
        val onError: (Throwable) -> Unit = { errorData.postValue(it) }
        if (throwable is WhoCallsLicenseException) {
            mailClient.sendLicenseExpiredMail(throwable.errorType, throwable.statusCode, throwable.orderId, onError)
        } else {
            mailClient.sendLicenseExpiredMail(105, 600, "", onError)
        }
    }

    fun manageSubscriptions() = browser.openPlayStore { errorData.postValue(it) }

    fun openProblems() = browser.openHelp(HelpSection.PROBLEMS) { errorData.postValue(it) }

    /** The purchase button's: the licence purchase screen that the app's other purchase entries open. */
    fun openSupport() = router.moveTo(ScreenProvider.OnboardingScreens.firstRunWizardStandAloneScreen())

    fun navigateBack() = router.navigateBack()

    private companion object {
        const val TAG = "LicenseInfo"
    }
}
