package com.dorrarex.whocalls.feature.license.data.models

import unnamed.kl

/**
 * Every field is nullable, so callers must handle absent values.
 */
data class ActivationToken(
    @kl("Code")
    val code: String?,
    @kl("OrderId")
    val orderId: String?,
    @kl("Store")
    val store: Store?
)
