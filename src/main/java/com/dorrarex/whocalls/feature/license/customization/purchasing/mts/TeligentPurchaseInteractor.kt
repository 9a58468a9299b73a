package com.dorrarex.whocalls.feature.license.customization.purchasing.mts

import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import io.reactivex.Completable

/**
 * The operator's subscription: its activation code goes to the licence server like any other.
 */
class TeligentPurchaseInteractor(
    private val subscriptionApi: TeligentSubscriptionApi,
    private val licenseManager: LicenseManager
) : PurchaseInteractor {

    override fun purchase(): Completable = subscriptionApi.getLicense()
        .flatMap { activate(it.activationCode, ActivationInitiator.PURCHASE) }
        .ignoreElement()

    override fun restorePurchase(): Completable = subscriptionApi.getSubscription()
        .flatMap { activate(it.activationCode, ActivationInitiator.RESTORE) }
        .ignoreElement()

    private fun activate(code: String?, initiator: ActivationInitiator) =
        licenseManager.activateByToken(ActivationToken(code, null, null), initiator)
}
