/*
 * Holds an introductory offer's price, its amount and its period.
 */
package com.dorrarex.whocalls.feature.license.data.models

data class IntroductoryInfo(
    val introductoryPrice: String?,
    val introductoryPriceAmountMicros: Long,
    val introductoryPeriod: String?
)
