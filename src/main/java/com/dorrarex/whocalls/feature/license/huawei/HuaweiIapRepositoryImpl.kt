/*
 * Implements IapService on Huawei in-app purchases for subscription-priced products only, so every
 * request here sets priceType to IN_APP_SUBSCRIPTION. The owned-purchase and product-info queries
 * each run under a 10-second withTimeout. Their results are then mapped to SuccessfulPurchase or
 * ProductIdDetails by the private top-level helpers below. The purchase flow opens a wrapper
 * activity, starts the Huawei purchase resolution from it and waits for its result. It then parses
 * the returned intent and finishes the activity in every case. All three operations share one
 * lazily created IapClient.
 */
package com.dorrarex.whocalls.feature.license.huawei

import android.content.Context
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseResultInfo
import com.dorrarex.whocalls.core.onresult.OnResultWrapperActivity
import timber.log.Timber
import unnamed.await
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

class HuaweiIapRepositoryImpl(private val context: Context) : IapService {

    /**
     * Built from the constructor's context on first access, then reused by every call.
     */
    private val iapClient: IapClient by lazy { Iap.getIapClient(context) }

    override suspend fun getOwnedPurchases(includeExpired: Boolean): List<SuccessfulPurchase> {
        Timber.tag(TAG).d("start getting owned purchase (includeExpired = $includeExpired)")
        val request = OwnedPurchasesReq()
        request.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        // If Huawei does not answer within OPERATION_TIMEOUT_MS (10 000 ms), withTimeout cancels
        // the await and throws TimeoutCancellationException.
        val result = withTimeout(OPERATION_TIMEOUT_MS) {
            iapClient.obtainOwnedPurchases(request).await()
        }
        // With includeExpired false, only entries whose isSubValid is true are returned.
        return filterPurchases(result, includeExpired).also {
            Timber.tag(TAG).d("restored owned purchase list: ${it}")
        }
    }

    /**
     * Unlike the queries, this call has no timeout, because it waits on the user.
     */
    override suspend fun startPurchase(productId: String): PurchaseOutcome {
        Timber.tag(TAG).d("start purchasing (productId:$productId)")
        val req = PurchaseIntentReq()
        req.productId = productId
        req.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION

        // Created before the try so that the finally block can finish it even when intent creation
        // or parsing throws.
        val activity = OnResultWrapperActivity.createActivity(context)
        Timber.tag(TAG).d("create activity for purchasing")
        try {
            val intentResult = iapClient.createPurchaseIntent(req).await()
            // The request code is what the check below uses to match the returned result to this
            // launch.
            intentResult.status.startResolutionForResult(activity, REQUEST_CODE_PURCHASE)
            Timber.tag(TAG).d("waiting user action...")
            val actionResult = activity.awaitResult()
            Timber.tag(TAG).d("purchase activity result:$actionResult")
            // Throws IllegalStateException if the result carries another request code or has no
            // data intent.
            check(actionResult.requestCode == REQUEST_CODE_PURCHASE)
            val data = checkNotNull(actionResult.data)

            Timber.tag(TAG).d("start parsing result")
            val result = iapClient.parsePurchaseResultInfoFromIntent(data)
            Timber.tag(TAG).d("purchase result info: ${describePurchaseResult(result)}")

            // Code 0 yields a SuccessfulPurchase, code 60000 yields NoPurchaseResult, and any
            // other code throws, so callers see only these three results.
            return when (result.returnCode) {
                0 -> {
                    parseOwnedPurchase(result.inAppPurchaseData, result.inAppDataSignature).also {
                        Timber.tag(TAG).d("product details: $it")
                    }
                }
                60000 -> {
                    NoPurchaseResult
                }
                else -> throw IllegalStateException(
                    "code ${result.returnCode} when try purchase"
                )
            }
        } finally {
            Timber.tag(TAG).d("finish activity for purchasing")
            // The finally block also runs on exceptions and on coroutine cancellation, so the
            // wrapper activity is never left open.
            activity.finish()
        }
    }

    /**
     * Fetches info for exactly one product id. An empty info list is turned into
     * IllegalStateException rather than a null result.
     */
    override suspend fun getProductDetails(productId: String): ProductIdDetails {
        Timber.tag(TAG).d("start getting details (productId: $productId)")
        val productIds = mutableListOf(productId)
        val productInfoReq = ProductInfoReq()
        productInfoReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        productInfoReq.productIds = productIds
        val productResult = withTimeout(OPERATION_TIMEOUT_MS) {
            iapClient.obtainProductInfo(productInfoReq).await()
        }
        Timber.tag(TAG).d("product info result: ${describeProductInfoResult(productResult)}")
        if (productResult.productInfoList.isEmpty()) {
            throw IllegalStateException("Info for $productId did not found")
        }
        // Only one id was requested, so the first entry is taken as its info.
        val productInfo = productResult.productInfoList.first()
        return productInfo.toProductIdDetails().also {
            Timber.tag(TAG).d("product details: $it")
        }
    }


    companion object {
        /**
         * Ties the wrapper activity's result to the purchase launch checked in startPurchase.
         */
        private const val REQUEST_CODE_PURCHASE = 666
        private const val TAG = "HuaweiBilling"
        private const val OPERATION_TIMEOUT_MS = 10_000L
    }
}

/**
 * Reads the raw purchase JSON through InAppPurchaseData. The unparsed string and its signature are
 * kept as json and signature. A kind of 2 or 3 marks a subscription, and a trialFlag of 1 sets
 * hasActiveFreeTrial.
 */
private fun parseOwnedPurchase(
    purchaseData: String,
    signature: String
): SuccessfulPurchase {
    val data = InAppPurchaseData(purchaseData)
    return SuccessfulPurchase(
        productId = data.productId,
        orderId = data.orderID,
        isSubscription = data.kind == 2
                || data.kind == 3,
        isAutoRenewing = data.isAutoRenewing,
        json = purchaseData,
        signature = signature,
        purchaseToken = data.purchaseToken,
        hasActiveFreeTrial = data.trialFlag == 1,
        isSubValid = data.isSubValid
    )
}

/**
 * Used only to build log text.
 */
private fun describeProductInfoResult(productResult: ProductInfoResult) =
    "status: ${productResult.status}, " +
            "returnCode: ${productResult.returnCode}, " +
            "err: ${productResult.errMsg}, " +
            "productInfoList size: ${productResult.productInfoList.size}"


private fun describePurchaseResult(result: PurchaseResultInfo) =
    "returnCode: ${result.returnCode}, err: ${result.errMsg}"


/**
 * Copies all listed fields into a JSON object with fixed keys, kept as the json string. The typed
 * fields use microsPrice as priceAmountMicros and turn a null name or description into an empty
 * string.
 */
private fun ProductInfo.toProductIdDetails(): ProductIdDetails {
    val productInfo = this@toProductIdDetails
    val json = JSONObject().apply {
        put("ProductId", productInfo.productId)
        put("PriceType", productInfo.priceType)
        put("Price", productInfo.price)
        put("MicrosPrice", productInfo.microsPrice)
        put("OriginalLocalPrice", productInfo.originalLocalPrice)
        put("OriginalMicroPrice", productInfo.originalMicroPrice)
        put("Currency", productInfo.currency)
        put("ProductName", productInfo.productName)
        put("ProductDesc", productInfo.productDesc)
        put("SubPeriod", productInfo.subPeriod)
        put("SubSpecialPrice", productInfo.subSpecialPrice)
        put("SubSpecialPriceMicros", productInfo.subSpecialPriceMicros)
        put("SubSpecialPeriod", productInfo.subSpecialPeriod)
        put("SubSpecialPeriodCycles", productInfo.subSpecialPeriodCycles)
        put("SubFreeTrialPeriod", productInfo.subFreeTrialPeriod)
        put("SubGroupId", productInfo.subGroupId)
        put("SubGroupTitle", productInfo.subGroupTitle)
        put("SubProductLevel", productInfo.subProductLevel)
    }
    return ProductIdDetails(
        productId = productInfo.productId,
        price = productInfo.price,
        trialPeriod = productInfo.subFreeTrialPeriod,
        priceAmountMicros = productInfo.microsPrice,
        currencyCode = productInfo.currency,
        title = productInfo.productName.orEmpty(),
        description = productInfo.productDesc.orEmpty(),
        json = json.toString()
    )
}

// Keeps only valid subscriptions unless expired ones are requested too
private fun filterPurchases(
    result: OwnedPurchasesResult,
    includeExpired: Boolean
): List<SuccessfulPurchase> {
    // Pairs each purchase entry with the signature at the same index. The signature list must be
    // at least as long as the data list, or the lookup throws IndexOutOfBoundsException.
    return result.inAppPurchaseDataList
        .mapIndexed { i, inAppPurchaseData ->
            parseOwnedPurchase(inAppPurchaseData, result.inAppSignature[i])
        }
        .filter { includeExpired || it.isSubValid }
}
