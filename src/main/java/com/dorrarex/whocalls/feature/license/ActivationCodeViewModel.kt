/*
 * Screen logic for entering a license activation code. It checks the code's length as the user
 * types, then sends it to the license manager. It reports progress, success, errors and retry
 * visibility to the view through LiveData. Error reports can be handed to the mail client, and
 * close leaves the screen through the router.
 */
package com.dorrarex.whocalls.feature.license

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.dorrarex.whocalls.core.common.AppConfig
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationException
import com.dorrarex.whocalls.feature.license.data.exceptions.BadCodeException
import com.dorrarex.whocalls.feature.license.data.exceptions.TooManyActivationsException
import com.dorrarex.whocalls.feature.license.data.exceptions.WhoCallsLicenseException
import com.dorrarex.whocalls.feature.license.data.models.ActivationRequest
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRouter
import com.dorrarex.whocalls.feature.settings.about.MailClient

import io.reactivex.Scheduler

import javax.inject.Inject

import timber.log.Timber

class ActivationCodeViewModel @Inject constructor(
        private val licenseManager: LicenseManager,
        private val mailClient: MailClient,
        private val router: LicenseRouter,
        private val uiScheduler: Scheduler,
        private val config: AppConfig
) : RxViewModel() {
    /**
     * Private mutable holders that only this class writes; the view observes the read-only
     * LiveData getters below.
     */
    private val codeValid = MutableLiveData<Boolean>()
    private val progress = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Throwable>()
    private val success = MutableLiveData<Unit>()
    private val retryVisible = MutableLiveData<Boolean>()

    val codeValidLiveData: LiveData<Boolean>
        get() = codeValid

    val progressLiveData: LiveData<Boolean>
        get() = progress

    val errorLiveData: LiveData<Throwable>
        get() = error

    val successLiveData: LiveData<Unit>
        get() = success

    val retryVisibleLiveData: LiveData<Boolean>
        get() = retryVisible

    /**
     * Set synchronously so an observer sees the retry control hidden before any activation
     * attempt.
     */
    init {
        retryVisible.value = false;
    }

    /**
     * For example, a 22-character code posts false, which can keep the view from submitting a
     * partial code.
     */
    fun validateCode(formattedCode: String) {
        // a complete formatted activation code is 23 characters long
        codeValid.postValue(formattedCode.length == 23)
    }

    fun activateCode(code: String) {
        // Progress turns on when the request is subscribed; results are observed on uiScheduler,
        // and the subscription is registered so RxViewModel can dispose it.
        addDisposable(licenseManager.activate(ActivationRequest(code, "referrer"))
                .doOnSubscribe { progress.postValue(true) }
                .observeOn(uiScheduler)
                .subscribe({
                    // Clears progress, signals success once and hides retry.
                    progress.postValue(false)
                    success.postValue(Unit)
                    retryVisible.postValue(false)
                },
                        { throwable: Throwable ->
                            retryVisible.postValue(throwable is BadCodeException || throwable is TooManyActivationsException)
                            // Retry is shown only for BadCodeException and
                            // TooManyActivationsException; any other failure hides it.
                            progress.postValue(false)
                            // Both branches post the same throwable to the view; an unexpected
                            // exception type is also logged at debug level.
                            if (throwable is WhoCallsLicenseException) {
                                error.postValue(throwable)
                            } else {
                                Timber.d(throwable, "activateCode: throwable isn't instance of WhoCallsLicenseException")
                                error.postValue(throwable)
                            }
                        }))
    }

    /**
     * Passes error::postValue as the mail client's callback, so any throwable it hands back
     * appears on errorLiveData.
     */
    fun showActivationError(exception: ActivationException) {
        mailClient.send(
                exception.errorCode(),
                exception.subCode(),
                exception.details(),
                config.locale(),
                error::postValue)
    }

    /**
     * Navigation is left to the router; this class keeps no screen state of its own.
     */
    fun close() {
        router.close()
    }
}
