package com.dorrarex.whocalls.feature.referrer.domain

import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import com.dorrarex.whocalls.feature.referrer.domain.error.LicenseAlreadyActivated
import com.dorrarex.whocalls.feature.referrer.domain.error.ParseActivationCodeException
import io.reactivex.Single

/**
 * Fails with [LicenseAlreadyActivated] while premium and with [ParseActivationCodeException] when
 * no activation code is found; else activates the licence by that code.
 */
class ReferrerActivationInteractor(
    private val activationCodeSource: ActivationCodeSource,
    private val licenseManager: LicenseManager,
    private val config: Config
) : ActivationInteractor {

    override fun activateLicense(): Single<WhoCallsLicense> = Single.defer {
        if (licenseManager.license?.isPremium == true) {
            Single.error<WhoCallsLicense>(LicenseAlreadyActivated())
        } else {
            activationCodeSource.getActivationCode(config.campaign.orEmpty())
                .switchIfEmpty(Single.error<String>(ParseActivationCodeException()))
                .flatMap {
                    licenseManager.activateByToken(
                        ActivationToken(it, "referrer", null),
                        ActivationInitiator.DYNAMIC_LINK
                    )
                }
        }
    }
}
