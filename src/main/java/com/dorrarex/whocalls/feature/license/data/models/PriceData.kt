/*
 * Holds a product's price and amount, its trial period and its introductory-offer details.
 */
package com.dorrarex.whocalls.feature.license.data.models

data class PriceData(
    val price: String?,
    val priceAmountMicros: Long,
    val trialPeriod: String?,
    val introductoryPrice: String?,
    val introductoryPriceAmountMicros: String?,
    val introductoryPricePeriod: String?
)
