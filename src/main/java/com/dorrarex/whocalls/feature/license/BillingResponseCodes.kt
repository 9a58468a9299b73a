package com.dorrarex.whocalls.feature.license

/**
 * Names of the Play Billing response codes, as analytics reports them.
 */
class BillingResponseCodes {

    fun getBillingResponseName(code: Int): String = when (code) {
        -2 -> "FEATURE_NOT_SUPPORTED"
        -1 -> "SERVICE_DISCONNECTED"
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        else -> "UNKNOWN_$code"
    }
}
