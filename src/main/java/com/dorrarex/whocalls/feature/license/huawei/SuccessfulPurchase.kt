/*
 * Holds the details of a completed purchase, with its subscription, renewal, trial and validity
 * flags, as one kind of PurchaseOutcome.
 */
package com.dorrarex.whocalls.feature.license.huawei

data class SuccessfulPurchase(
    val productId: String?,
    val orderId: String?,
    val isSubscription: Boolean,
    val isAutoRenewing: Boolean,
    val json: String?,
    val signature: String?,
    val purchaseToken: String?,
    val hasActiveFreeTrial: Boolean,
    val isSubValid: Boolean
) : PurchaseOutcome()
