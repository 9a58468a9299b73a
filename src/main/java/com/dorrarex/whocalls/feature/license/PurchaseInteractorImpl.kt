/*
 * Runs the purchase flows on top of a StoreConnector: price lookups for a list of skus, restoring
 * an existing license, and completing a new purchase. Each flow reports outcomes and durations to
 * analytics. Successful purchases and restores activate the license through
 * licenseManager.activateNow, tagged PURCHASE or RESTORE. The sku history in settings is replaced
 * on restore and extended on purchase. App id, key, store and release pass straight through to the
 * connector.
 */
package com.dorrarex.whocalls.feature.license

import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.license.data.exceptions.BillingException
import com.dorrarex.whocalls.feature.license.data.exceptions.PlayPurchaseException
import com.dorrarex.whocalls.feature.license.data.exceptions.StorePurchaseCancelledException
import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo
import com.dorrarex.whocalls.feature.license.data.models.Store
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.StoreConnector
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber
import unnamed.PeriodParser
import unnamed.TimePeriod

class PurchaseInteractorImpl(
    private val source: StoreConnector,
    private val licenseManager: LicenseManager,
    private val analytics: Analytics,
    private val errorMapper: BillingResponseCodes,
    private val settings: SettingsStorage
) : PurchaseRepository {

    override fun getAppId(): String = source.getProductId()

    override fun getPublicKey(): String = source.getStoreKey()

    override fun queryPurchases(skus: List<String>): Single<List<PurchaseInfo>> {
        // The start time is taken when the method is called, not on subscription, so the reported
        // durations include any delay before subscribing.
        val start = System.currentTimeMillis()
        // The Boolean from checkAvailability decides whether trial periods are kept. flatMapSingle
        // then queries the skus concurrently, so the resulting list may not follow the order of
        // skus.
        return source.checkAvailability()
            .flatMapObservable { withTrials ->
                Observable.fromIterable(skus)
                    .flatMapSingle { query(it, withTrials) }
            }
            .toList()
            .doOnSubscribe { analytics.onGuideOpened() }
            .doOnSuccess {
                // Any offer with a trial period counts as a trial offer
                analytics.trackProgress(
                    if (it.isNotEmpty() && it.any { it.trialDays != null }) {
                        "Trial"
                    } else {
                        "Premium"
                    },
                    analytics.calculateDuration(start, System.currentTimeMillis())
                )
            }
            .doOnError {
                // Billing errors are reported by the name of their response code; any other error
                // is reported by its class name.
                val message: String = if (it is BillingException) {
                    errorMapper.getBillingResponseName(it.code)
                } else {
                    it.javaClass.simpleName
                }
                analytics.trackTiming(
                    message,
                    analytics.calculateDuration(start, System.currentTimeMillis())
                )
            }
    }

    override fun observePurchase(): Maybe<PurchaseInfo> {
        // The store is read when the method is called and is then used to rank the licenses that
        // come back.
        val store = source.getStore()
        // Every returned sku, active or not, overwrites purchasedSkuHistory before any filtering
        // happens.
        return source.queryLicenses()
            .doOnSuccess { settings.purchasedSkuHistory = it.map { it.sku }.toSet() }
            .flatMapMaybe { allLicenses ->
                // Active licenses from the current store are preferred
                val current = allLicenses
                    .filter { it.isActive }
                    .sortedWith(Comparator { a, b ->
                        when {
                            // This comparator puts licenses from the current store first; the sort
                            // is stable, so all other licenses keep their order. Example: with
                            // store GOOGLE_PLAY, [A from APP_GALLERY, B from GOOGLE_PLAY] becomes
                            // [B, A], and B is picked.
                            a.store == store -> -1
                            b.store == store -> 1
                            else -> 0
                        }
                    })
                    .let { filtered ->
                        filtered.firstOrNull { it.store == store } ?: filtered.firstOrNull()
                    }
                // When no license is active this stays empty, so the chain logs "No license for
                // restore" and completes without activating anything.
                val restored: Maybe<StoreLicense> = if (current != null) {
                    Maybe.just(current)
                } else {
                    Maybe.empty()
                }
                restored
                    .doOnSuccess {
                        // The parsed period only chooses the log text; it does not affect
                        // restoration.
                        when (PeriodParser.parsePeriod(it.sku.orEmpty())) {
                            TimePeriod.MONTH -> {
                                Timber.tag("Billing").i("Restored Month license --> $it")
                            }
                            TimePeriod.YEAR -> {
                                Timber.tag("Billing").i("Restored Year license --> $it")
                            }
                        }
                    }
                    .doOnComplete {
                        Timber.tag("Billing").i("No license for restore")
                    }
                    .flatMap { restoreLicense(it) }
            }
    }

    override fun consumePurchase(sku: String): Completable {
        val start = System.currentTimeMillis()

        // This analytics call runs when the method is called, even if the Completable is never
        // subscribed.
        analytics.onResume()
        return source.queryStoreLicense(sku)
            .doOnSuccess {
                // History is a set, so buying an sku that is already recorded does not add it
                // twice.
                settings.purchasedSkuHistory = settings.purchasedSkuHistory + it.sku
                val duration = analytics.calculateDuration(start, System.currentTimeMillis())
                when (sku) {
                    source.getProductId() -> analytics.onAppPurchaseBuyCompleted(
                        duration,
                        "month"
                    )
                    source.getStoreKey() -> analytics.onAppPurchaseBuyCompleted(
                        duration,
                        "year"
                    )
                    else -> analytics.onYearlyCheck()
                }
                // Activation runs inside doOnSuccess. If it throws, the stream turns into an
                // error, and the doOnError below sees that error.
                licenseManager.activateNow(it, ActivationInitiator.PURCHASE)
            }
            .doOnError {
                // A cancelled purchase is reported through onYearlyCheck instead of
                // trackHelpEvent. Every error is still logged and still reaches the subscriber.
                if (it is StorePurchaseCancelledException) {
                    analytics.onYearlyCheck()
                } else {
                    val message: String = if (it is PlayPurchaseException) {
                        errorMapper.getBillingResponseName(it.code)
                    } else {
                        it.javaClass.simpleName
                    }
                    analytics.trackHelpEvent(
                        message,
                        analytics.calculateDuration(start, System.currentTimeMillis())
                    )
                }
                Timber.tag("Billing").e(it, "not purchased")
            }
            .ignoreElement()
    }

    override fun getStore(): Store = source.getStore()

    override fun release() {
        source.release()
    }

    private fun query(sku: String, withTrial: Boolean): Single<PurchaseInfo> {
        // defer delays the store request until each sku's Single is subscribed.
        return Single.defer { source.queryLicenseInfo(sku) }
            .map { priceData ->
                val trialDays =
                    if (withTrial) {
                        // The trial is kept only when the store allows it. When withTrial is
                        // false, trialDays is null for every sku, so queryPurchases reports
                        // "Premium".
                        priceData.trialPeriod
                    } else {
                        null
                    }
                PurchaseInfo(
                    sku, priceData.price, priceData.priceAmountMicros,
                    trialDays, priceData.introductoryPrice,
                    priceData.introductoryPriceAmountMicros, priceData.introductoryPricePeriod
                )
            }
    }

    private fun restoreLicense(license: StoreLicense): Maybe<PurchaseInfo> {
        // observePurchase passes only active licenses, but this check still guards direct use: an
        // inactive license yields an empty Maybe and is never activated.
        return if (license.isActive) {
            licenseManager.activateNow(license, ActivationInitiator.RESTORE)
            Maybe.just(PurchaseInfo(license.sku, license))
        } else {
            Maybe.empty()
        }
    }

}
