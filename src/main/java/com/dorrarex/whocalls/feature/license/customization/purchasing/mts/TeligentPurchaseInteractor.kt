package com.dorrarex.whocalls.feature.license.customization.purchasing.mts

import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.TeligentCancellingException
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import io.reactivex.Completable

/**
 * The operator's subscription: its activation code goes to the licence server like any other.
 * Cancelling turns auto-renewal off at the operator; the time of that cancel is kept, and
 * CancellingLicenseCustomizer shows the still active licence as being cancelled.
 */
class TeligentPurchaseInteractor(
    private val subscriptionApi: TeligentSubscriptionApi,
    private val licenseManager: LicenseManager,
    private val timeProvider: TimeProvider
) : PurchaseInteractor {

    override fun purchase(): Completable = subscriptionApi.getLicense()
        .flatMap { activate(it.activationCode, ActivationInitiator.PURCHASE) }
        .ignoreElement()

    override fun restorePurchase(): Completable = subscriptionApi.getSubscription()
        .flatMap { activate(it.activationCode, ActivationInitiator.RESTORE) }
        .ignoreElement()

    override fun cancelSubscription(): Completable = subscriptionApi.isActive()
        .flatMapCompletable { active ->
            if (active) Completable.error(TeligentCancellingException())
            else Completable.fromAction { subscriptionApi.setSubscriberId(timeProvider.currentTime) }
        }

    private fun activate(code: String?, initiator: ActivationInitiator) =
        licenseManager.activateByToken(ActivationToken(code, null, null), initiator)
}
