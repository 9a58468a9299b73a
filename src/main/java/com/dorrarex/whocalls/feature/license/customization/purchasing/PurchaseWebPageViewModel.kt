/*
 * Drives a web page purchase screen: on creation it publishes the page URL, the view reports page
 * load start, finish and errors back, and purchase() runs the interactor's purchase on the io
 * scheduler and delivers results on the ui scheduler. The progress flag gates both repeat
 * purchases and what cancel does. Failures are mapped to dialog models whose callbacks retry,
 * contact support, go back or close. Success goes to a plain MutableLiveData, which keeps its last
 * value for later observers, while URL, messages, dialogs and cancel requests go through
 * SingleLiveEvent.
 */
package com.dorrarex.whocalls.feature.license.customization.purchasing

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.support.annotation.MainThread
import com.dorrarex.whocalls.android.R
import com.dorrarex.whocalls.core.resources.ResourceManager
import com.dorrarex.whocalls.core.util.Logger
import com.dorrarex.whocalls.core.util.SingleLiveEvent
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.license.customization.purchasing.exceptions.NetworkException
import com.dorrarex.whocalls.feature.license.customization.purchasing.exceptions.PurchaseFailureException
import com.dorrarex.whocalls.feature.license.customization.purchasing.exceptions.TimeoutException
import com.dorrarex.whocalls.feature.license.customization.purchasing.ui.ErrorDialogModel
import com.dorrarex.whocalls.feature.license.customization.purchasing.ui.PurchaseFlowRouter
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationException
import com.dorrarex.whocalls.feature.license.data.exceptions.BadCodeException
import com.dorrarex.whocalls.feature.license.data.exceptions.InvalidTimeException
import com.dorrarex.whocalls.feature.license.data.exceptions.TooManyActivationsException
import com.dorrarex.whocalls.feature.settings.about.MailClient
import io.reactivex.Scheduler
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

class PurchaseWebPageViewModel @Inject constructor(
        private val webPageUrl: String,
        private val purchaseInteractor: PurchaseInteractor,
        private val resourceManager: ResourceManager,
        private val mailClient: MailClient,
        private val router: PurchaseFlowRouter,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler
) : RxViewModel() {

    /**
     * Set true when a purchase subscribes, and set back to false only in showError; a successful
     * purchase leaves it true.
     */
    private val progressVisibleData = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = progressVisibleData
    private val pageLoadingData = MutableLiveData<Boolean>()
    val isPageLoading: LiveData<Boolean> = pageLoadingData
    private val urlData = SingleLiveEvent<String>()
    val url: LiveData<String> = urlData
    private val errorMessageData = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = errorMessageData
    private val dialogData = SingleLiveEvent<ErrorDialogModel>()
    val dialog: LiveData<ErrorDialogModel> = dialogData
    private val cancelRequestData = SingleLiveEvent<Unit>()
    val cancelRequest: LiveData<Unit> = cancelRequestData
    private val purchaseCompletedData = MutableLiveData<Unit>()
    val purchaseCompleted: LiveData<Unit> = purchaseCompletedData

    init {
        showUrl()
    }

    @MainThread
    private fun showError(throwable: Throwable) {
        Logger.tag("PurchaseWebPage").e(throwable)
        progressVisibleData.value = false

        // The network case retries through purchase(), which proceeds because the progress flag
        // was just cleared above. Any unmatched throwable type returns early, so only the flag is
        // reset and no dialog is shown.
        val dialogModel = when (throwable) {
            is NetworkException -> ErrorDialogModel(
                    message = resourceManager[R.string.mts_teligent_dialog_message_error_mobile_internet],
                    buttonCaption = resourceManager[R.string.mts_teligent_retry_btn_text],
                    positiveCallback = { purchase() },
                    negativeCallback = { router.back() }
            )
            is TimeoutException -> ErrorDialogModel(
                    message = resourceManager[R.string.mts_teligent_dialog_message_error_timeout],
                    buttonCaption = resourceManager[R.string.mts_teligent_dialog_error_support],
                    positiveCallback = { mailClient.writeToSupport() },
                    negativeCallback = { router.close() }
            )
            is PurchaseFailureException -> ErrorDialogModel(
                    message = throwable.errorMessage() ?: resourceManager[R.string.mts_teligent_dialog_message_error],
                    buttonCaption = resourceManager[R.string.mts_teligent_dialog_error_support],
                    positiveCallback = { mailClient.writeToSupport() },
                    negativeCallback = { router.back() }
            )
            is ActivationException -> {
                val buttonCaption = resourceManager[R.string.mts_teligent_dialog_error_support]
                // Subtypes are checked before the else branch, so a BadCodeException gets its own
                // text while any other ActivationException gets the generic activation error.
                val message = when (throwable) {
                    is BadCodeException -> resourceManager[R.string.activation_code_bad_code_error]
                    is InvalidTimeException -> resourceManager[R.string.activation_code_invalid_time_error]
                    is TooManyActivationsException -> resourceManager[R.string.activation_code_too_many_activations_error]
                    else -> resourceManager[R.string.activation_code_activation_error]
                }
                ErrorDialogModel(
                        message = message,
                        buttonCaption = buttonCaption,
                        positiveCallback = { mailClient.writeToSupport() },
                        negativeCallback = { router.close() }
                )
            }
            else -> return
        }

        dialogData.value = dialogModel
    }

    @MainThread
    private fun emitPurchaseCompleted() {
        purchaseCompletedData.value = Unit
    }

    private fun showUrl() {
        // Also called from clearError, which publishes the same URL again after an error message
        // is dismissed.
        urlData.value = webPageUrl
    }

    @MainThread
    fun onPageLoadError(code: Int) {
        Logger.tag("PurchaseWebPage").i("Error when try load web content with code: $code")
        pageLoadingData.value = false
        // Page load errors touch only page loading state and the message; the purchase progress
        // flag and dialogs are left alone.
        errorMessageData.value = resourceManager[R.string.mts_teligent_error_no_internet]
    }

    fun purchase() {
        // Compared with true, so a null value (no purchase started yet) counts as idle; while a
        // purchase is in flight repeat calls do nothing.
        if (progressVisibleData.value != true) {
            // doOnSubscribe runs on the thread that calls purchase(), not on ioScheduler, so
            // setting the LiveData value there requires calling from the main thread.
            disposeOnDestroy(purchaseInteractor.purchase()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doOnSubscribe { progressVisibleData.value = true }
                    .subscribe(Action { emitPurchaseCompleted() }, Consumer { showError(it) }))
        }
    }

    @MainThread
    fun clearError() {
        errorMessageData.value = null
        showUrl()
    }

    fun onCancel() {
        // During a purchase, cancel only emits cancelRequest for observers; the router navigates
        // back directly only when no purchase is in progress.
        if (progressVisibleData.value == true) {
            cancelRequestData.value = Unit
        } else {
            router.back()
        }
    }

    @MainThread
    fun onPageStarted() {
        Logger.tag("PurchaseWebPage").i("Page loading was started")
        pageLoadingData.value = true
    }

    @MainThread
    fun onPageFinished() {
        Logger.tag("PurchaseWebPage").i("Page loading was finished")
        pageLoadingData.value = false
    }

    fun openMail() {
        // Only closes the flow through the router; mailClient is not called here.
        router.close()
    }

}
