/*
 * Runs license activation and deletion on a license manager and reports the outcome to remote
 * callbacks, alongside two small helpers. Both actions subscribe on the given scheduler and fan
 * the result out to every listener as code 0 for success or 1 for failure. Neither action keeps
 * its subscription.
 */
package unnamed

import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import io.reactivex.Scheduler
import java.util.Locale

object LicenseActivator2 {

    fun activate(
        manager: LicenseManager,
        activationKey: String,
        uiScheduler: Scheduler,
        listeners: List<ILicenseRemoteServiceCallback>
    ) {
        // Only the key goes into the token; its other two fields stay null.
        manager
            .activateByToken(ActivationToken(activationKey, null, null), ActivationInitiator.KASHELL)
            .subscribeOn(uiScheduler)
            .subscribe(ActivateOnSuccess(listeners), ActivateOnError(listeners))
    }

    fun deleteLicense(
        manager: LicenseManager,
        uiScheduler: Scheduler,
        listeners: List<ILicenseRemoteServiceCallback>
    ) {
        manager
            .deleteLicense()
            .subscribeOn(uiScheduler)
            .subscribe(DeleteOnComplete(listeners), DeleteOnError(listeners))
    }

    fun sortedUpperCase(provider: StringListProvider): List<String> {
        // Uppercases in the root locale, so the result does not depend on the device language, and
        // then sorts.
        return provider
            .names()
            .map { it.toUpperCase(Locale.ROOT) }
            .sorted()
    }

    /**
     * An expired license reports 0. Otherwise the days are capped at Byte.MAX_VALUE, so 400 gives
     * 127 while 30 stays 30.
     */
    fun daysLeft(license: WhoCallsLicense): Int =
        if (license.state == WhoCallsLicense.State.Expired) {
            0
        } else {
            val daysBeforeExpire = license.daysBeforeExpire
            when {
                daysBeforeExpire > Byte.MAX_VALUE -> Byte.MAX_VALUE.toInt()
                else -> daysBeforeExpire
            }
        }
}
