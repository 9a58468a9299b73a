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

    val isLicenseActive: Boolean
        get() = license?.isActive == true

    /**
     * The introductory price holds for the first year (store period "P1Y").
     */
    fun isIntroductoryYearly(): Boolean = introductoryPrice != null && introductoryPricePeriod == "P1Y"

    fun price(): String? = price

    fun trialDuration(): String? = trialDays
}
