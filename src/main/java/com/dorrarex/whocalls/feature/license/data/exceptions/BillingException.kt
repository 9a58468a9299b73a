package com.dorrarex.whocalls.feature.license.data.exceptions

/**
 * A billing client call failed; code is the store's response code.
 */
class BillingException(message: String?, val code: Int) : Exception(message)
