package com.dorrarex.whocalls.feature.license.data.exceptions

/**
 * Google Play did not complete a purchase; code is the Play Billing response code.
 */
class PlayPurchaseException(message: String?, val code: Int) : Exception(message)
