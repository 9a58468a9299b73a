/*
 * Drives the Google Play license purchase screen. On create it loads purchase info for the
 * configured product id, then fills the title and description texts and enables buying. Otherwise
 * it signals completion through unitData, or posts an error. The canPurchase flag guards purchase
 * calls: resetState clears it while a load or purchase runs, and a loaded result or a
 * NoPurchaseException sets it again. Confirm applies the loaded license and routes back.
 */
package com.dorrarex.whocalls.feature.license

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.support.annotation.VisibleForTesting

import com.dorrarex.whocalls.android.R
import com.dorrarex.whocalls.core.common.AppConfig
import com.dorrarex.whocalls.core.common.ResourceManager
import com.dorrarex.whocalls.feature.license.data.exceptions.NoPurchaseException
import com.dorrarex.whocalls.feature.license.data.models.GooglePlayLicense
import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRouter
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseInteractor

import io.reactivex.Scheduler

import javax.inject.Inject

class InAppPurchaseLicenseViewModel @Inject constructor(
        config: AppConfig,
        private val resourceManager: ResourceManager,
        private val licenseManager: LicenseManager,
        private val router: LicenseRouter,
        private val purchaseInteractor: PurchaseInteractor,
        private val uiScheduler: Scheduler
) : LicenseViewModel(router) {

    /**
     * Product id read once from config at construction, used for both loading and buying.
     */
    private val sku = config.productId()
    private var restoring = false

    /**
     * Last loaded info; updateTexts and confirm read it, and it stays null until a purchase info
     * result arrives.
     */
    private var purchaseInfo: PurchaseInfo? = null
    private var canPurchase = false

    override fun getIsRestoring() = restoring

    /**
     * Ignored unless a load or error has finished; resetState then blocks repeat taps until the
     * purchase completes or fails.
     */
    override fun purchase() {
        if (canPurchase) {
            resetState()

            val subscription = purchaseInteractor.purchase(sku)
                    .subscribeOn(uiScheduler)
                    .subscribe({ unitData.postValue(Unit) }, { handleError(it) })

            addDisposable(subscription)
        }
    }

    /**
     * Disposes the interactor before loading again so the new request starts fresh.
     */
    override fun retry() {
        purchaseInteractor.dispose()
        fetchPurchases()
    }

    /**
     * Public for tests; it also disposes the interactor, which the base class does not own.
     */
    @VisibleForTesting
    public override fun onCleared() {
        super.onCleared()
        purchaseInteractor.dispose()
    }

    /**
     * Applies the license only when loaded info has one, casting it to GooglePlayLicense; the
     * router goes back in every case.
     */
    override fun confirm() {
        purchaseInfo?.license?.let { licenseManager.applyLicense(it as GooglePlayLicense) }
        router.back()
    }

    /**
     * Runs on ON_CREATE when this ViewModel is registered as a lifecycle observer, and again from
     * retry.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun fetchPurchases() {
        resetState()
        val subscription = purchaseInteractor.loadPurchases(sku)
                .observeOn(uiScheduler)
                .subscribe({ handlePurchaseInfo(it) }, { handleError(it) })

        addDisposable(subscription)
    }

    /**
     * A license that is present but not owned ends the flow through unitData with loading left on;
     * otherwise the screen is shown with texts and buying enabled.
     */
    private fun handlePurchaseInfo(info: PurchaseInfo) {
        if (info.license != null && !info.isOwned()) {
            unitData.postValue(Unit)
        } else {
            setLoading(false)
            purchaseInfo = info
            updateTexts()
            canPurchase = true
        }
    }

    /**
     * NoPurchaseException is not shown as an error: it re-enables buying and refreshes texts only
     * when info was loaded earlier.
     */
    private fun handleError(e: Throwable) {
        setLoading(false)
        if (e is NoPurchaseException) {
            if (purchaseInfo != null) {
                updateTexts()
            }
            canPurchase = true
        } else {
            errorData.postValue(e)
        }
    }

    /**
     * The restore control is visible only when not loading and the router reports a connection.
     */
    private fun setLoading(loading: Boolean) {
        boolData.postValue(loading)
        restoreVisible.postValue(!loading && router.isConnected())
    }

    /**
     * For example, with no ownership and trialDuration 7, the plural text for 7 and the price text
     * are joined on two lines; owned info gets the restore label instead.
     */
    private fun updateTexts() {
        val purchaseInfo = purchaseInfo ?: return
        if (purchaseInfo.isOwned()) {
            titleData.postValue(resourceManager.getString(R.string.license_purchase_btn_restore, purchaseInfo.price()))
            descriptionData.postValue(resourceManager.getString(R.string.license_title_description))
        } else if (purchaseInfo.trialDuration() != null) {
            val btnText = resourceManager.getQuantityString(R.plurals.license_purchase_btn_first_time_trial,
                    purchaseInfo.trialDuration()?.toInt() ?: 0)
            val priceText = resourceManager.getString(R.string.license_purchase_btn_first_time_price, purchaseInfo.price())
            titleData.postValue(btnText + "\n" + priceText)
            descriptionData.postValue(resourceManager.getString(R.string.license_title_description_first_time))
        } else {
            titleData.postValue(resourceManager.getString(R.string.license_purchase_btn, purchaseInfo.price()))
            descriptionData.postValue(resourceManager.getString(R.string.license_title_description))
        }
    }

    /**
     * The error is cleared synchronously so a stale error is not shown while the new request runs.
     */
    private fun resetState() {
        setLoading(true)
        canPurchase = false
        errorData.value = null
    }
}
