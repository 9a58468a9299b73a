/*
 * Drives the activation code screen by turning the results of two activation paths into
 * ActivationState values and one-shot activation events for the view. activateCode sends the typed
 * code to the license manager, while purchase restores a purchase and times it for analytics. Both
 * post an in-progress state on subscribe, then either the idle state plus activatedEvent or an
 * error state. Errors go through handleError and handleActivationException, which map exception
 * types to states. The last ActivationException is kept so contactSupport can send its details,
 * and every subscription is passed to addDisposable.
 */
package com.dorrarex.whocalls.feature.activationcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.MobileConnectionException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.NoSubscriptionPurchaseException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.PaidPeriodIsOverException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.PurchaseException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.PurchaseTimeoutException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationBadCodeException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTimeNotSyncedException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTooManyException
import com.dorrarex.whocalls.feature.license.data.exceptions.WhoCallsLicenseException
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentErrorMapper
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import com.dorrarex.whocalls.feature.settings.about.MailClient
import io.reactivex.Scheduler
import timber.log.Timber

class ActivationCodeViewModel(
    private val licenseManager: LicenseManager,
    private val mailClient: MailClient,
    private val activationController: LicenseScreenController,
    private val purchaseManager: PurchaseInteractor,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val timeProvider: TimeProvider,
    private val analytics: Analytics
) : RxViewModel() {

    /**
     * Whether the entered code has the expected length; updated by onCodeChanged.
     */
    private val codeValid = MutableLiveData<Boolean>()
    private val activatedEvent = MutableLiveData<Unit>()
    /**
     * Starts idle so the screen has a state before any request is made.
     */
    private val state = MutableLiveData<ActivationState>().apply {
        value = ActivationCodeIdle.INSTANCE
    }
    /**
     * Read-only views handed out by the getters, so the view cannot post states itself.
     */
    private val codeValidLive: LiveData<Boolean> = codeValid
    private val activatedLive: LiveData<Unit> = activatedEvent
    private val submitEnabled = MutableLiveData<Boolean>()
    private val stateLive: LiveData<ActivationState> = state

    /**
     * Set only in handleActivationException and never cleared, so after any activation failure
     * contactSupport keeps sending that failure's details.
     */
    private var lastActivationException: ActivationException? = null

    fun getState(): LiveData<ActivationState> = stateLive

    fun getActivated(): LiveData<Unit> = activatedLive

    fun getCodeValid(): LiveData<Boolean> = codeValidLive

    fun getSubmitEnabled(): MutableLiveData<Boolean> = submitEnabled

    fun onBackPressed() {
        activationController.showLicenseScreen()
    }

    fun contactSupport() {
        // With a recorded failure, sends a mail with its error type, status code and order id. If
        // sending fails, that error is mapped to a state like an activation failure.
        lastActivationException?.let { e ->
            mailClient.sendLicenseExpiredMail(e.errorType, e.statusCode, e.orderId) { error ->
                handleActivationException(error)
            }
        } ?: run {
            // No activation failure has been recorded yet, so a plain support mail is sent.
            mailClient.sendSupportMail()
        }
    }

    fun onCancel() {
        activationController.hideLicenseScreen()
    }

    fun onCodeChanged(code: String) {
        // Only exactly 23 characters count as valid; e.g. 22 or 24 characters post false.
        codeValid.postValue(code.length == 23)
    }

    fun activateCode(code: String) {
        // The code is wrapped in a token with the PURCHASE initiator. On success the state returns
        // to idle before the activated event and the analytics call fire.
        addDisposable(
            licenseManager.activateByToken(
                ActivationToken(
                    code,
                    "referrer",
                    null
                ),
                ActivationInitiator.PURCHASE
            )
                .doOnSubscribe { state.postValue(ActivationCodeInProgress.INSTANCE) }
                .observeOn(mainScheduler)
                .subscribe(
                    { _: WhoCallsLicense ->
                        state.postValue(ActivationCodeIdle.INSTANCE)
                        activatedEvent.postValue(Unit)
                        analytics.onPremiumActivated("Premium", null)
                    },
                    { throwable ->
                        if (throwable !is WhoCallsLicenseException) {
                            // Only unexpected types are logged; every error still reaches
                            // handleActivationException, which maps non-ActivationException errors
                            // to the unknown-error state.
                            Timber.d(
                                throwable,
                                "activateCode: throwable isn't instance of WhoCallsLicenseException"
                            )
                        }
                        handleActivationException(throwable)
                    })
        )
    }

    fun purchase() {
        // Taken before the request so onActivated and handleError can report how long it took.
        val startTime = timeProvider.getCurrentTime()
        analytics.onPause()
        // doOnSubscribe sits above subscribeOn, so it runs on the io scheduler's thread; postValue
        // is needed there because setValue requires the main thread.
        addDisposable(
            purchaseManager.restorePurchase()
                .doOnSubscribe { state.postValue(ActivationCodeInProgress.INSTANCE) }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    onActivated(startTime)
                }) { throwable ->
                    handleError(throwable, startTime)
                }
        )
    }

    private fun onActivated(startTime: Long) {
        // Duration from the start time captured in purchase to now, reported before the screen is
        // told activation succeeded.
        val activationDuration = analytics.calculateDuration(startTime, timeProvider.getCurrentTime())
        analytics.onWaitFinished(activationDuration)
        state.postValue(ActivationCodeIdle.INSTANCE)
        activatedEvent.postValue(Unit)
    }

    private fun handleError(e: Throwable, startTime: Long) {
        val queryDuration = analytics.calculateDuration(startTime, timeProvider.getCurrentTime())
        // Every purchase failure is tracked, using the exception's class name when it has no
        // message.
        analytics.trackQueryResult(e.message ?: e.javaClass.simpleName, queryDuration)
        // Branches are tried top to bottom and the first matching type wins, so the specific
        // purchase exceptions are handled before the general PurchaseException branch.
        when (e) {
            is MobileConnectionException -> {
                state.postValue(ActivationCodeRegionMismatch.INSTANCE)
            }
            is PurchaseTimeoutException -> {
                state.postValue(ActivationCodeServerError.INSTANCE)
            }
            is NoSubscriptionPurchaseException -> {
                state.postValue(ActivationCodeBlocked.INSTANCE)
            }
            is PaidPeriodIsOverException -> {
                state.postValue(ActivationCodeExpired.INSTANCE)
            }
            is PurchaseException -> {
                val errorCode = e.errorCode
                // With no error code to look up, the failure is shown as blocked.
                if (errorCode.isNullOrEmpty()) {
                    state.postValue(ActivationCodeBlocked.INSTANCE)
                } else {
                    // A mapped code gives the pair of values for ActivationCodeValuesState; when
                    // the mapper returns null, no new state is posted.
                    TeligentErrorMapper.mapErrorMessages(errorCode)
                        ?.let { pair ->
                            state.postValue(ActivationCodeValuesState(pair.first, pair.second))
                        }
                }
            }
            is ActivationException -> {
                // The purchase flow can also fail with an activation error; routing it here
                // records it for contactSupport.
                handleActivationException(e)
            }
            else -> {
                state.postValue(ActivationCodeBlocked.INSTANCE)
            }
        }
    }

    /**
     * Shared by activateCode, contactSupport's mail callback and handleError; it accepts any
     * Throwable but records only ActivationException instances.
     */
    private fun handleActivationException(e: Throwable) {
        if (e is ActivationException) {
            this.lastActivationException = e
        }
        when (e) {
            is ActivationBadCodeException -> {
                state.postValue(ActivationCodeInvalid.INSTANCE)
            }
            is ActivationTimeNotSyncedException -> {
                state.postValue(ActivationCodeTimeNotSynced.INSTANCE)
            }
            is ActivationTooManyException -> {
                state.postValue(ActivationCodeAlreadyUsed.INSTANCE)
            }
            else -> {
                // Anything else, including errors that are not ActivationException, becomes the
                // unknown-error state.
                state.postValue(ActivationCodeUnknownError.INSTANCE)
            }
        }
    }
}
