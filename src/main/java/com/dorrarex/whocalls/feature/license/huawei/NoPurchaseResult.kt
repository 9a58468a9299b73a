package com.dorrarex.whocalls.feature.license.huawei

/**
 * The purchase flow ended without a purchase. A single instance, so it can be matched by identity.
 */
object NoPurchaseResult : PurchaseOutcome()
