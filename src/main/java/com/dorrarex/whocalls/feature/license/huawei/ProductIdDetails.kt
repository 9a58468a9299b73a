/*
 * Holds product fields for the purchase flow, plus a JSON copy of them.
 */
package com.dorrarex.whocalls.feature.license.huawei

data class ProductIdDetails(
    val productId: String?,
    val price: String?,
    val trialPeriod: String?,
    val priceAmountMicros: Long,
    val currencyCode: String?,
    val title: String?,
    val description: String?,
    val json: String?
)
