/*
 * Maps license-screen actions and events to analytics calls through reducer rules. Three
 * single-event rules each fire on one event or action class. Two timed rules both start on
 * PurchaseClicked and fire when their own end action arrives, receiving the start time. The error
 * rule also uses describeThrowable to turn the dialog's error into readable text. getBindings
 * hands all five rules to the reducer as one list.
 */
package unnamed

import com.dorrarex.whocalls.feature.license.customization.purchasing.error.MobileConnectionException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.PurchaseException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.PurchaseTimeoutException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationBadCodeException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTimeNotSyncedException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTooManyException
import com.dorrarex.whocalls.feature.license.presentation.LicenseAction
import com.dorrarex.whocalls.feature.license.presentation.LicenseEvent
import com.dorrarex.whocalls.feature.license.presentation.LicenseViewState
import unnamed.AnalyticsStateReducer.EventRule
import unnamed.AnalyticsStateReducer.SingleEventRule
import unnamed.AnalyticsStateReducer.TimedEventRule

class LicenseAnalyticsBindings {

    private val defaultAnalyticsBinding = SingleEventRule<LicenseViewState>(
        LicenseEvent.Purchased::class,
        { analytics, _, _ ->
            analytics.onAppPurchaseBuyClick(null)
        }
    )

    private val sessionBinding = SingleEventRule<LicenseViewState>(
        LicenseAction.RestoreClicked::class,
        { analytics, _, _ ->
            analytics.onYearlyCheck()
        }
    )

    /**
     * PurchaseClicked drives this single rule and is also the start class of both timed rules
     * below, so one click can feed all three.
     */
    private val resetBinding = SingleEventRule<LicenseViewState>(
        LicenseAction.PurchaseClicked::class,
        { analytics, _, _ ->
            analytics.onResume()
        }
    )

    /**
     * Timed from PurchaseClicked to ShowErrorDialog; the cast below relies on the rule passing
     * only the end action class named here.
     */
    private val errorBinding = TimedEventRule<LicenseViewState>(
        LicenseAction.PurchaseClicked::class,
        LicenseAction.ShowErrorDialog::class,
        { analytics, _, action, startTime ->
            action as LicenseAction.ShowErrorDialog
            // describeThrowable returns null when the dialog has no throwable, so a null
            // description is passed along with the start time.
            analytics.trackHelpEvent(describeThrowable(action.throwable), startTime)
        }
    )

    private val premiumBinding = TimedEventRule<LicenseViewState>(
        LicenseAction.PurchaseClicked::class,
        LicenseAction.LoadingFinished::class,
        { analytics, _, _, startTime ->
            analytics.onAppPurchaseBuyCompleted(startTime, null)
            // Both calls fire when loading finishes after a purchase click, but only the
            // completion call gets the timed start value.
            analytics.onPremiumActivated("Premium", null)
        }
    )

    /**
     * Every rule defined above is included; a rule left out of this list is never applied.
     */
    fun getBindings(): List<EventRule<LicenseViewState>> = listOf(defaultAnalyticsBinding, sessionBinding, resetBinding, errorBinding, premiumBinding)

    /**
     * Branches are checked in order, so a type matching several branches gets the first text. A
     * PurchaseException adds its error code, and any other type falls back to its simple class
     * name, such as "IOException". A null input yields null.
     */
    private fun describeThrowable(e: Throwable?) = when (e) {
        is PurchaseException -> "Teligent purchase exception: ${e.errorCode}"
        is PurchaseTimeoutException -> "Teligent purchase timed out (service is temporary unavailable)"
        is MobileConnectionException -> "Mobile connection lost, unable to connect to internet"
        is ActivationBadCodeException -> "Bad activation code supplied"
        is ActivationTimeNotSyncedException -> "Device time is invalid (not synced)"
        is ActivationTooManyException -> "The number of activations for the code exceeded"
        else -> e?.javaClass?.simpleName
    }
}
