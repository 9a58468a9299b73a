/*
 * Defines the analytics rules for the license screen, and getTrackers hands all five of them to
 * the state reducer. Each rule pairs one or more event or action classes with a callback that
 * reports to Analytics. The callbacks read the current LicenseViewState and the triggering action,
 * and most cast the action to the class their rule is registered for. One rule's callback also
 * receives a time value. The trialEnabled flag affects only the in-app purchase rule.
 */
package unnamed

import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.license.presentation.LicenseEvent
import com.dorrarex.whocalls.feature.license.presentation.LicenseViewState
import com.dorrarex.whocalls.feature.license.presentation.PurchaseAction
import com.dorrarex.whocalls.feature.license.presentation.SelectedPeriod
import unnamed.AnalyticsStateReducer.EventRule
import unnamed.AnalyticsStateReducer.SingleEventRule
import unnamed.AnalyticsStateReducer.TimedEventRule

class LicenseAnalyticsTracker(
    private val trialEnabled: Boolean
) {

    /**
     * On Purchased, this logs only while the state is InAppPurchaseState and the chosen plan's
     * info exists with the license not yet active.
     */
    private val inAppPurchaseTracker = SingleEventRule<LicenseViewState>(
        LicenseEvent.Purchased::class
    ) { analytics, currentState, _ ->
        if (currentState is LicenseViewState.InAppPurchaseState) {
            // Get selected period information
            val selectedPeriod = currentState.selectedPeriod
            // YEARLY and YEARLY_DISCOUNT both report as year.
            val periodAnalyticsName = if (selectedPeriod == SelectedPeriod.MONTHLY) "month" else "year"
            // Get purchase info based on selected period
            val purchaseInfo = when (selectedPeriod) {
                SelectedPeriod.MONTHLY -> currentState.monthlyInfo
                SelectedPeriod.YEARLY -> currentState.yearlyInfo
                SelectedPeriod.YEARLY_DISCOUNT -> currentState.yearlyDiscountInfo
            }
            // Only track if license is not yet active
            if (purchaseInfo != null && !purchaseInfo.isLicenseActive) {
                if (trialEnabled) analytics.onKeyAction(periodAnalyticsName)
                // Track based on trial status and period type
                when {
                    purchaseInfo.trialDays != null -> {
                        // Has trial period
                        if (selectedPeriod == SelectedPeriod.YEARLY_DISCOUNT) {
                            analytics.onKeepAlive()
                        } else {
                            analytics.onEventSelected(periodAnalyticsName)
                        }
                    }
                    selectedPeriod == SelectedPeriod.YEARLY_DISCOUNT -> {
                        analytics.onExit()
                    }
                    else -> {
                        analytics.onAppPurchaseBuyClick(periodAnalyticsName)
                    }
                }
            }
        }
    }
    /**
     * Registered with two classes and a callback that takes a time value; the callback casts the
     * action to ShowLicensePurchased and does not use the time.
     */
    private val periodChangeTracker = TimedEventRule<LicenseViewState>(
        LicenseEvent.Purchased::class,
        PurchaseAction.ShowLicensePurchased::class,
        GracePeriodTracker::track
    )
    private val trialStateTracker = SingleEventRule<LicenseViewState>(
        LicenseEvent.Initialize::class,
        TrialTracker::track
    )
    // Tracks period selection changes
    private val periodSelectionTracker = SingleEventRule<LicenseViewState>(
        PurchaseAction.SelectPeriodAction::class,
        PeriodChangeTracker::track
    )
    private val purchaseStateTracker = SingleEventRule<LicenseViewState>(
        LicenseEvent.SkipLicense::class,
        PurchaseStateTracker::track
    )

    /**
     * Returns the same rule instances on every call, in a fixed order.
     */
    fun getTrackers(): List<EventRule<LicenseViewState>> {
        return listOf(
            inAppPurchaseTracker,
            periodChangeTracker,
            trialStateTracker,
            periodSelectionTracker,
            purchaseStateTracker
        )
    }

    // Private tracker implementations
    private object TrialTracker {
        fun track(analytics: Analytics, currentState: LicenseViewState, event: Action) {
            // Fires on Initialize whatever the state or event holds.
            analytics.onYearlyCheck()
        }
    }

    private object PeriodChangeTracker {
        fun track(analytics: Analytics, currentState: LicenseViewState, action: Action) {
            if (currentState is LicenseViewState.InAppPurchaseState) {
                val currentPeriod = currentState.selectedPeriod
                // The cast relies on this callback being registered only for SelectPeriodAction.
                val newPeriod = (action as PurchaseAction.SelectPeriodAction).period

                // Reselecting the period already in the state logs nothing, and a switch to
                // YEARLY_DISCOUNT reports as year.
                if (currentPeriod != newPeriod) {
                    val periodName = if (newPeriod == SelectedPeriod.MONTHLY) "month" else "year"
                    analytics.onKeyActionResult(periodName)
                }
            }
        }
    }

    private object PurchaseStateTracker {
        fun track(analytics: Analytics, currentState: LicenseViewState, action: Action) {
            // Logs only when the skip reports the license as not activated.
            if (!(action as LicenseEvent.SkipLicense).activated) {
                analytics.onJobCancelled()
            }
        }
    }

    private object GracePeriodTracker {
        fun track(
            analytics: Analytics,
            currentState: LicenseViewState,
            action: Action,
            time: Long
        ) {
            val purchase = action as PurchaseAction.ShowLicensePurchased
            // Without purchase info, nothing is logged.
            val purchaseInfo = purchase.purchaseInfo ?: return

            val periodName = if (purchase.selectedPeriod == SelectedPeriod.MONTHLY) "month" else "year"

            if (!purchaseInfo.isLicenseActive) {
                // A trial period on the purchase reports Trial, and otherwise Grace, together with
                // month or year.
                val eventType = if (purchaseInfo.trialDays != null) "Trial" else "Grace"
                analytics.onPremiumActivated(eventType, periodName)
            }
        }
    }
}
