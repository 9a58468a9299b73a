package com.dorrarex.whocalls.feature.license.huawei

/**
 * Huawei in-app purchases as suspend functions.
 */
interface IapService {

    suspend fun getOwnedPurchases(validate: Boolean): List<SuccessfulPurchase>

    suspend fun getProductDetails(productId: String): ProductIdDetails

    suspend fun startPurchase(productId: String): PurchaseOutcome
}
