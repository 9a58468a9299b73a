/*
 * Runs one license activation as an Rx Single from the interactor and exposes its progress as four
 * LiveData streams: loading, skip visibility, error and success. The fragment calls activate to
 * start or retry, close to leave through the router, and contactSupport to mail support about the
 * current error. A subscription first clears the error and shows progress. It then either posts
 * success and closes the screen after a one-second delay, or posts the error along with skip
 * visibility.
 */
package com.dorrarex.whocalls.feature.referrer.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.license.data.exceptions.WhoCallsLicenseException
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import com.dorrarex.whocalls.feature.referrer.domain.ActivationInteractor
import com.dorrarex.whocalls.feature.referrer.domain.error.LicenseAlreadyActivated
import com.dorrarex.whocalls.feature.settings.about.MailClient
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber
import ru.terrakok.cicerone.Router

class ReferrerActivationViewModel(
    private val navigator: Router,
    private val licenseRepository: ActivationInteractor,
    private val mailClient: MailClient,
    private val workScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : RxViewModel(), LifecycleObserver {

    /**
     * Each state has a private mutable holder and a read-only LiveData view. Every write uses
     * postValue, so writes may come from any thread and observers are notified on the main thread.
     */
    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val skipVisibleData = MutableLiveData<Boolean>()
    val skipVisible: LiveData<Boolean> = skipVisibleData

    private val errorData = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = errorData

    private val successData = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = successData


    private fun startActivation() {
        Timber.tag("Referrer").d("starting activation with referrer...")
        loadingData.postValue(true)
        skipVisibleData.postValue(false)
        errorData.postValue(null)
    }

    /**
     * When subscribed, startActivation shows progress and clears the old error. On success,
     * loading stops and success is posted at once, then the result is held one second before
     * handleSuccess closes the screen. Because delayError is true, a failure also waits one second
     * before handleError. Both outcomes are delivered on uiScheduler.
     */
    private fun activate(source: Single<WhoCallsLicense>) {
        addDisposable(
            source
                .subscribeOn(workScheduler)
                .doOnSuccess {
                    loadingData.postValue(false)
                    successData.postValue(true)
                }
                .delay(1, TimeUnit.SECONDS, true)
                .observeOn(uiScheduler)
                .doOnSubscribe { startActivation() }
                .subscribe(
                    { handleSuccess(it) },
                    { handleError(it) }
                )
        )
    }

    private fun handleError(throwable: Throwable) {
        Timber.tag("Referrer").e(throwable, "activated with referrer failed")
        loadingData.postValue(false)
        // Skip is offered for every error except LicenseAlreadyActivated, where the fragment shows
        // a close button instead.
        skipVisibleData.postValue(throwable !is LicenseAlreadyActivated)
        errorData.postValue(throwable)
    }

    private fun handleSuccess(license: WhoCallsLicense) {
        Timber.tag("Referrer").d("activated with referrer %s", license)
        close()
    }

    fun contactSupport() {
        // The action is based on whichever error is currently held.
        val currentError = error.value
        if (currentError is WhoCallsLicenseException) {
            // License errors pass their own error type, status code and order id. The callback
            // reposts the same error so the fragment re-renders the error views.
            mailClient.sendLicenseExpiredMail(
                currentError.errorType, 
                currentError.statusCode, 
                currentError.orderId
            ) {
                errorData.postValue(currentError)
            }
        } else {
            // Any other or null error is logged, and the mail is sent with fixed values; its
            // callback reposts whatever error is current when it runs.
            Timber.tag("License").e(error.value, "throwable isn't instance of WhoCallsLicenseException")
            mailClient.sendLicenseExpiredMail(105, 600, "") {
                errorData.postValue(error.value)
            }
        }
    }

    fun close() {
        // Called on successful activation and from the skip and close buttons.
        navigator.exit()
    }

    fun activate() {
        // Each call makes a new subscription, so a retry starts a fresh activation from the
        // interactor.
        activate(licenseRepository.activateLicense())
    }
}
