/*
 * Connects the license feature to the in-app purchase service behind IapService and runs each call
 * inside rxSingle, so a returned value becomes a Single success and a thrown exception becomes a
 * Single error. Product details are mapped to PriceData, and every purchase, whether owned or just
 * made, goes through mapLicense, which stamps Store.APP_GALLERY on the resulting StoreLicense.
 */
package com.dorrarex.whocalls.feature.license

import com.dorrarex.whocalls.feature.license.data.exceptions.StorePurchaseCancelledException
import com.dorrarex.whocalls.feature.license.data.models.PriceData
import com.dorrarex.whocalls.feature.license.data.models.Store
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense
import com.dorrarex.whocalls.feature.license.huawei.IapService
import com.dorrarex.whocalls.feature.license.huawei.NoPurchaseResult
import com.dorrarex.whocalls.feature.license.huawei.ProductIdDetails
import com.dorrarex.whocalls.feature.license.huawei.SuccessfulPurchase
import com.dorrarex.whocalls.feature.license.interfaces.StoreConnector

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

/**
 * Adapts IapService to StoreConnector. Each query runs inside rxSingle, so IapService
 * failures surface as Single errors.
 */
class HuaweiBillingInteractor(
    private val api: IapService
) : StoreConnector {

    /**
     * These fixed identifiers are returned as they stand, and getStore reports the same store that
     * mapLicense puts on every license.
     */
    override fun getProductId(): String = "HMS_KL8559NVAMG"
    override fun getStoreKey(): String = "HMS_KL8559NVAFG"
    override fun getStore(): Store = Store.APP_GALLERY

    /**
     * No connection is held by this class, so release has nothing to free.
     */
    override fun release() = Unit

    override fun queryLicenseInfo(id: String): Single<PriceData> {
        return rxSingle {
            // The result's introductory price fields are always null, as mapSkuPrice never fills
            // them.
            val skuPrice = api.getProductDetails(id).mapSkuPrice()
            skuPrice
        }
    }

    override fun queryLicenses(): Single<Set<StoreLicense>> {
        return rxSingle {
            // Owned purchases are fetched with validation on, and the conversion to a set drops
            // any licenses that compare equal.
            api.getOwnedPurchases(validate = true).map { it.mapLicense() }.toSet()
        }
    }

    override fun checkAvailability(): Single<Boolean> {
        return rxSingle {
            // Emits true only when the validated owned-purchase list is empty, and false once any
            // purchase is owned.
            api.getOwnedPurchases(validate = true).isEmpty()
        }
    }


    override fun queryStoreLicense(id: String): Single<StoreLicense> {
        return rxSingle {
            // The when below has only two branches, so the purchase result is either a
            // SuccessfulPurchase or NoPurchaseResult.
            val purchase = api.startPurchase(id)
            when (purchase) {
                is SuccessfulPurchase -> purchase.mapLicense()
                // A purchase that ends with no result becomes a StorePurchaseCancelledException
                // error instead of a license.
                NoPurchaseResult -> throw StorePurchaseCancelledException()
            }
        }
    }

    /**
     * The price is kept in micros as given. The introductory price fields stay null because
     * ProductIdDetails has none.
     */
    private fun ProductIdDetails.mapSkuPrice(): PriceData {
        return PriceData(
            price = price,
            priceAmountMicros = priceAmountMicros,
            trialPeriod = trialPeriod,
            introductoryPrice = null,
            introductoryPriceAmountMicros = null,
            introductoryPricePeriod = null
        )
    }


    private fun SuccessfulPurchase.mapLicense(): StoreLicense {
        // Validity of the subscription alone sets isActive, while signature and JSON are copied
        // from the purchase unchanged.
        return StoreLicense(
            sku = productId,
            signature = signature,
            originalJson = json,
            orderId = orderId,
            store = Store.APP_GALLERY,
            isAutorenewalEnabled = isAutoRenewing,
            isActive = isSubValid
        )
    }
}
