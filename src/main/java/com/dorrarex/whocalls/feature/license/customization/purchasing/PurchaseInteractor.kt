package com.dorrarex.whocalls.feature.license.customization.purchasing

import io.reactivex.Completable

/**
 * Buys, restores or cancels a subscription outside the app stores (operator billing) and
 * activates its licence.
 */
interface PurchaseInteractor {
    fun purchase(): Completable

    fun restorePurchase(): Completable

    fun cancelSubscription(): Completable
}
