/*
 * Forwards an allow-listed subset of app events to the AppsFlyer SDK and never tracks screens.
 * startSession configures the SDK before starting tracking: no IMEI or Android ID collection, no
 * debug log and an optional store channel. prepareEvent renames some purchase and premium events
 * into an underscore-separated form.
 */
package com.dorrarex.whocalls.feature.analytics.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent
import unnamed.AnalyticsTracker
import java.util.concurrent.atomic.AtomicBoolean

internal class AppsFlyerTracker(
    private val context: Context,
    private val platform: Platform
) : AnalyticsTracker() {

    /**
     * set once startSession has finished and cleared by stopSession.
     */
    private val started = AtomicBoolean()

    override fun startSession() {
        // The collection and channel settings come before startTracking so they are already in
        // place when tracking begins.
        AppsFlyerLib.getInstance().setCollectIMEI(false)
        AppsFlyerLib.getInstance().setCollectAndroidID(false)
        // The channel is set only when the installer package is one of the listed stores;
        // otherwise the property is left untouched.
        getChannel()?.let { AppsFlyerProperties.getInstance().set(AppsFlyerProperties.CHANNEL, it) }
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().startTracking(context.applicationContext as Application, "YOUR_APPSFLYER_DEV_KEY")

        started.set(true)
    }

    override fun stopSession() {
        // a started tracker is never expected to be stopped
        check(!started.compareAndSet(true, false)) { "Impossible" }
    }

    override fun getEventName(): String = TRACKER_NAME

    override fun shouldTrackEvent(event: AnalyticsEvent): Boolean = allowedEvents.contains(event.name)

    /**
     * Year-period variants of three purchase events get their own names, other listed names get a
     * fixed rename, and any other event is returned unchanged. E.g. InappPurchaseBuyClick with
     * period "year" becomes InApp_Purchase_Year_Buy_Click, and with period "month" it becomes
     * InApp_Purchase_Buy_Click.
     */
    override fun prepareEvent(event: AnalyticsEvent): AnalyticsEvent {
        return when {
            // The period matches only when it equals the String "year"; copy shares the same
            // parameters map instance rather than cloning it.
            event.name == "InappPurchaseTrialClick" && event.parameters["period"] == "year" -> {
                return event.copy(name = "InApp_Purchase_Year_Trial_Click")
            }
            event.name == "InappPurchaseBuyCompleted" && event.parameters["period"] == "year" -> {
                return event.copy(name = "InApp_Purchase_Year_Buy_Completed")
            }
            event.name == "InappPurchaseBuyClick" && event.parameters["period"] == "year" -> {
                return event.copy(name = "InApp_Purchase_Year_Buy_Click")
            }
            else -> {
                // A null from this table means no rename, so the elvis falls back to the original
                // event.
                when (event.name) {
                    "PremiumDeactivated" -> "In_Premium_Deactivated"
                    "InappPurchaseRestoreStarted" -> "InApp_Purchase_Restore_Started"
                    "InappPurchaseBuyClick" -> "InApp_Purchase_Buy_Click"
                    "InappPurchaseTrialClick" -> "InApp_Purchase_Trial_Click"
                    "InappPurchaseBuyCompleted" -> "InApp_Purchase_Buy_Completed"
                    else -> null
                }?.let { event.copy(name = it) } ?: event
            }
        }
    }

    override fun sendEvent(event: AnalyticsEvent) {
        AppsFlyerLib.getInstance().trackEvent(context, event.name, event.parameters)
    }

    /**
     * A package that is not in storeChannels gives null, so no channel is set.
     */
    private fun getChannel(): String? = storeChannels[platform.getInstallerPackage()]

    companion object {

        private const val TRACKER_NAME = "AppsFlyerTracker"

        private val storeChannels = mapOf(
            "com.xiaomi.market" to "Xiaomi2019",
            "com.xiaomi.mipicks" to "Xiaomi2019"
        )

        /**
         * Matched exactly and case-sensitively against the event name; some purchase events appear
         * under both their original and their renamed form.
         */
        private val allowedEvents = setOf(
            "first_run_wizard_completed",
            "first_open_app",
            "add_number_to_spam",

            "InappPurchaseBuyCompleted",
            "InApp_Purchase_Year_Buy_Completed",
            "InappPurchaseTrialClick",
            "InApp_Purchase_Year_Trial_Click",
            "InappPurchaseRestoreStarted",
            "InappPurchaseBuyClick",
            "InApp_Purchase_Year_Buy_Click",
            "InApp_Purchase_Opened_From_Settings",
            "InApp_Purchase_Opened_From_License",
            "InApp_Purchase_Opened_From_ContactInfo",
            "InApp_Purchase_Opened_From_CallLog",
            "InApp_Purchase_Committed_In_Wizard",
            "InApp_Purchase_Opened_From_Verify_Screen",

            "PremiumDeactivated",

            "android_banner_call_log_action_click",
            "android_banner_call_log_click",
            "android_banner_carousel_1",
            "android_banner_carousel_2",
            "unknown_number_recognized",

            "inapp_year_promo_buy_completed",
            "inapp_year_promo_trial_click",
            "inapp_year_promo_buy_click"
        )
    }


    override fun shouldTrackScreen(screenName: String): Boolean = false

    override fun sendScreen(activity: Activity, screenName: String) {
    }
}
