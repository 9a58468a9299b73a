/*
 * Base type for the results that startPurchase returns.
 */
package com.dorrarex.whocalls.feature.license.huawei

sealed class PurchaseOutcome
