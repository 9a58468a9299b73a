package com.dorrarex.whocalls.feature.referrer.domain

import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import io.reactivex.Single

/** Activates the licence with the activation code carried by the referrer or dynamic link. */
interface ActivationInteractor {
    fun activateLicense(): Single<WhoCallsLicense>
}
