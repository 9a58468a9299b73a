package com.dorrarex.whocalls.feature.license.data.models

/**
 * An offer of the store for one sku, or a licence restored for it (then only sku and license are
 * set). Micros are millionths of the currency unit.
 */
data class PurchaseInfo(
    val sku: String?,
    val price: String?,
    val priceAmountMicros: Long,
    val trialDays: String?,
    val introductoryPrice: String?,
    val introductoryPriceAmountMicros: String?,
    val introductoryPricePeriod: String?,
    val license: StoreLicense? = null
) {
    constructor(sku: String?, license: StoreLicense) : this(sku, null, 0L, null, null, null, null, license)

    val introductoryPriceAmount: Long
        get() = introductoryPriceAmountMicros?.toLongOrNull() ?: 0L

    fun isOwned(): Boolean = license?.isActive == true

    fun price(): String? = price

    fun trialDuration(): String? = trialDays
}
