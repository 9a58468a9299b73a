package com.dorrarex.whocalls.feature.license.data.exceptions

/**
 * Google Play gave no details for the product sku.
 */
class PlaySkuDetailsException(val sku: String, message: String?) : Exception("$message: $sku")
