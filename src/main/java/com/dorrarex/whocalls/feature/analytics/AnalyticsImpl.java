/*
 * Turns app-level analytics calls into AnalyticsEvent objects and hands them to one
 * AnalyticsDispatcher. Each event has a fixed name and sometimes a few parameters. The outer class
 * handles general, purchase, activation and call-end events itself. Nine inner trackers, each
 * implementing its own Analytics sub-interface, cover the remaining areas; the constructor creates
 * them once and the getters return them. The trackers are inner classes, so they send through the
 * outer dispatcher field and every event reaches the same dispatcher. Apart from the getters,
 * calculateDuration, toAllowDeny and three calls that forward to trackPage, enableAll and refresh,
 * every method builds a new event and calls sendEvent once, or throws before sending when it
 * cannot map an argument.
 */
package com.dorrarex.whocalls.feature.analytics;

import android.app.Activity;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsDispatcher;
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent;

import kotlin.NoWhenBranchMatchedException;

import unnamed.BlockPolicy;
import unnamed.MessageType;
import unnamed.NotifyMode;
import unnamed.PromoPlacement;
import unnamed.ScreenInfo;
import unnamed.SourceType;
import unnamed.Verdict;

/**
 * All fields are final and set in the constructor, so each getter returns the same tracker
 * instance for the whole lifetime of this object.
 */
public final class AnalyticsImpl implements Analytics {

    /**
     * The single sink for every event. The inner tracker classes read this field through their
     * enclosing instance, so all of them share this one dispatcher.
     */
    private final AnalyticsDispatcher tracker;
    private final WhatsNewTracker whatsNewTracker;
    private final FullScreenBannerTracker fullScreenBannerTracker;
    private final OutgoingCallTracker outgoingCallTracker;
    private final IncomingCallTracker incomingCallTracker;
    private final FrwTracker frwTracker;
    private final CallsStatTracker callsStatTracker;
    private final SmsTracker smsTracker;
    private final ProblemTracker problemTracker;
    private final VirtualNumbersTracker virtualNumbersTracker;

    /**
     * Creates all nine trackers eagerly, so they exist before any event can be sent. platform is
     * used only here: its four device getters are read once and copied into ProblemTracker. Later
     * ProblemTracker events therefore carry these captured values and never read the platform
     * again.
     */
    public AnalyticsImpl(Platform platform, AnalyticsDispatcher tracker) {
        this.tracker = tracker;
        this.whatsNewTracker = new WhatsNewTracker();
        this.fullScreenBannerTracker = new FullScreenBannerTracker();
        this.outgoingCallTracker = new OutgoingCallTracker();
        this.incomingCallTracker = new IncomingCallTracker();
        this.frwTracker = new FrwTracker();
        this.callsStatTracker = new CallsStatTracker();
        this.smsTracker = new SmsTracker();
        this.problemTracker = new ProblemTracker(platform.getDeviceModel(), platform.getOsVersion(), platform.getDisplayVersion(),
                platform.getSecurityPatch());
        this.virtualNumbersTracker = new VirtualNumbersTracker();
    }


    @Override
    public void onAppStart() {
        tracker.sendEvent(new AnalyticsEvent("initAnalytics"));
    }

    @Override
    public void onBannerCarousel2() {
        tracker.sendEvent(new AnalyticsEvent("android_banner_carousel_2"));
    }

    @Override
    public void onInAppPurchaseOpenedFromSettings() {
        tracker.sendEvent(new AnalyticsEvent("InApp_Purchase_Opened_From_Settings"));
    }

    @Override
    public void onInAppPurchaseOpenedFromContactInfo() {
        tracker.sendEvent(new AnalyticsEvent("InApp_Purchase_Opened_From_ContactInfo"));
    }

    @Override
    public void trackTiming(String error, long timeElapsed) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseGetPurchasesFailed");
        event.getParameters().put("reason", error);
        // Stored under GPlayDuration rather than duration. trackProgress uses the same key, while
        // the other timed events in this class use duration. Every putDuration call in this file
        // passes 0 as its middle argument and the caller's elapsed value last.
        event.putDuration("GPlayDuration", 0, timeElapsed);
        tracker.sendEvent(event);
    }

    @Override
    public void onCallScreenOpened() {
        tracker.sendEvent(new AnalyticsEvent("InappYearPromoRecieved"));
    }

    @Override
    public void onRemoveMySpamer() {
        tracker.sendEvent(new AnalyticsEvent("RemoveMySpamer"));
    }

    @Override
    public void trackDetailedEvent(String error, long timeElapsed, String orderNumber, String licenseKind) {
        AnalyticsEvent event = new AnalyticsEvent("InappRegistrationFailed");
        event.getParameters().put("reason", error);
        // order_id is added only when orderNumber is non-null, and the event is still sent without
        // it. reason and period are put unconditionally, whatever the caller passed.
        if (orderNumber != null) {
            event.getParameters().put("order_id", orderNumber);
        }
        event.getParameters().put("period", licenseKind);
        event.putDuration("duration", 0, timeElapsed);
        tracker.sendEvent(event);
    }

    @Override
    public void onExit() {
        tracker.sendEvent(new AnalyticsEvent("inapp_year_promo_buy_click"));
    }

    @Override
    public void onNoPhonePermission() {
        tracker.sendEvent(new AnalyticsEvent("NoPhonePermission"));
    }

    @Override
    public void onServiceNotificationChanged(boolean enabled) {
        AnalyticsEvent event = new AnalyticsEvent("ServiceNotificationChange");
        // state holds the raw boolean. The permission choices sent by FrwTracker and SmsTracker
        // are instead turned into allow or deny strings.
        event.getParameters().put("state", enabled);
        tracker.sendEvent(event);
    }

    @Override
    public void onCallEndUnknownSpam() {
        tracker.sendEvent(new AnalyticsEvent("CallEndUnknownSpam"));
    }

    @Override
    public void onGuideOpened() {
        tracker.sendEvent(new AnalyticsEvent("InappPurchaseGetPurchasesStarted"));
    }

    @Override
    public void onCallBlockFailed() {
        tracker.sendEvent(new AnalyticsEvent("CallBlockFailed"));
    }

    @Override
    public void onFirstOpenApp() {
        tracker.sendEvent(new AnalyticsEvent("first_open_app"));
    }

    @Override
    public void trackHelpEvent(String error, long timeElapsed) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseBuyFailed");
        event.getParameters().put("reason", error);
        event.putDuration("duration", 0, timeElapsed);
        tracker.sendEvent(event);
    }

    @Override
    public void onPermissionsAlertClick() {
        tracker.sendEvent(new AnalyticsEvent("PermissionsAlertClick"));
    }

    @Override
    public void onCallEndCloseKnown(String source) {
        AnalyticsEvent event = new AnalyticsEvent("CallEndCloseKnown");
        // The caller's string goes under initiator. onCallEndCloseUnknown puts its argument under
        // the same key, so the two close events share one parameter layout.
        event.getParameters().put("initiator", source);
        tracker.sendEvent(event);
    }

    @Override
    public void onAddNumberToSpam() {
        tracker.sendEvent(new AnalyticsEvent("add_number_to_spam"));
    }

    @Override
    public void onCallLogOfflineDbBannerClicked() {
        tracker.sendEvent(new AnalyticsEvent("Offline_Database_Banner_Clicked_In_CallLog"));
    }

    @Override
    public void onInAppPurchaseOpenedFromCallLog() {
        tracker.sendEvent(new AnalyticsEvent("InApp_Purchase_Opened_From_CallLog"));
    }

    @Override
    public void onKeyAction(String key) {
        AnalyticsEvent event = new AnalyticsEvent("InApp_Purchase_Committed_In_Wizard");
        // Whatever key string the caller passes is sent unchanged as period. onKeyActionResult
        // does the same with its argument under a different event name.
        event.getParameters().put("period", key);
        tracker.sendEvent(event);
    }

    @Override
    public void onKeyActionResult(String result) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseSelectionChanged");
        event.getParameters().put("period", result);
        tracker.sendEvent(event);
    }

    @Override
    public void onNoForegroundPermission() {
        tracker.sendEvent(new AnalyticsEvent("NoForegroundPermission"));
    }

    @Override
    public void onCheckedNumberYellowDbCloud() {
        tracker.sendEvent(new AnalyticsEvent("CheckedNumberYellowDB_Cloud"));
    }

    @Override
    public void onCallEndCloseUnknown(String result) {
        AnalyticsEvent event = new AnalyticsEvent("CallEndCloseUnknown");
        event.getParameters().put("initiator", result);
        tracker.sendEvent(event);
    }

    @Override
    public void onRateUsAnswer(String verdict, String source, boolean rated, int position) {
        String name;
        // This is a String switch. A null verdict throws NullPointerException, and any text other
        // than the three cases throws IllegalStateException. Either way the throw happens before
        // an event is built, so nothing is sent. Matching is exact and case-sensitive, so "like"
        // is rejected.
        switch (verdict) {
            case "Dislike":
                name = "RateUsAnswerNo";
                break;
            case "Like":
                name = "RateUsAnsweYes";
                break;
            case "RemindMeLater":
                name = "RateUsAnswerLater";
                break;
            default:
                throw new IllegalStateException("unknown verdict " + verdict);
        }

        // verdict only chooses the event name; the three parameters are the same in every branch.
        // For example, verdict "RemindMeLater", source "menu", rated false and position 2 send
        // RateUsAnswerLater with initiator menu, ratedEarlier false and rateUsShownNumber 2.
        AnalyticsEvent event = new AnalyticsEvent(name);
        event.getParameters().put("initiator", source);
        event.getParameters().put("ratedEarlier", rated);
        event.getParameters().put("rateUsShownNumber", position);
        tracker.sendEvent(event);
    }

    // Millisecond interval rounded to whole seconds.
    @Override
    public long calculateDuration(long timeBegin, long timeEnd) {
        // The subtraction stays in long milliseconds, and dividing by 1000.0 keeps the fraction
        // until Math.round. Example: begin 1000 and end 3500 give 2500 ms, which is 2.5 and rounds
        // to 3. Math.round rounds halves toward positive infinity, so an end 1500 ms before begin
        // gives -1.5 and returns -1, not -2. The method only computes and sends nothing.
        return Math.round((timeEnd - timeBegin) / 1000.0);
    }

    @Override
    public void onPeriodStarted(long elapsed) {
        AnalyticsEvent event = new AnalyticsEvent("ActivationCompleted");
        // This completion event carries only the duration, with no reason or period, unlike the
        // failure events that take an error string.
        event.putDuration("duration", 0, elapsed);
        tracker.sendEvent(event);
    }

    @Override
    public CallsStatTracker getLayoutEvents() {
        // Like every getter below, this returns the instance made in the constructor and never a
        // new one, so callers can keep the reference.
        return callsStatTracker;
    }

    @Override
    public void onAddSpamerOkDescription() {
        tracker.sendEvent(new AnalyticsEvent("AddSpamerOkDescription"));
    }

    @Override
    public FrwTracker getSettingsEvents() {
        return frwTracker;
    }

    @Override
    public void onPremiumBannerInAppClick() {
        tracker.sendEvent(new AnalyticsEvent("PremiumBannerInAppClick"));
    }

    @Override
    public FullScreenBannerTracker getProgressEvents() {
        return fullScreenBannerTracker;
    }

    @Override
    public IncomingCallTracker getPurchaseEvents() {
        return incomingCallTracker;
    }

    @Override
    public OutgoingCallTracker getPremiumEvents() {
        return outgoingCallTracker;
    }

    @Override
    public void onTimeoutSet(long elapsedRealtime) {
        AnalyticsEvent event = new AnalyticsEvent("InappRegistrationCompleted");
        event.putDuration("duration", 0, elapsedRealtime);
        tracker.sendEvent(event);
    }

    @Override
    public ProblemTracker getShareEvents() {
        return problemTracker;
    }

    @Override
    public void trackPair(String source, String period) {
        AnalyticsEvent event = new AnalyticsEvent("InappRegistrationStarted");
        // period comes from the second argument and initiator from the first, which is the reverse
        // of the parameter order. Callers must pass the source before the period.
        event.getParameters().put("period", period);
        event.getParameters().put("initiator", source);
        tracker.sendEvent(event);
    }

    @Override
    public SmsTracker getPermissionEvents() {
        return smsTracker;
    }

    @Override
    public VirtualNumbersTracker getOnboardingEvents() {
        return virtualNumbersTracker;
    }

    @Override
    public WhatsNewTracker getScreenEvents() {
        return whatsNewTracker;
    }

    @Override
    public void onAppPurchaseBuyCompleted(long elapsed, String period) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseBuyCompleted");
        event.putDuration("duration", 0, elapsed);
        event.getParameters().put("period", period);
        tracker.sendEvent(event);
    }

    @Override
    public void onPurchaseStarted(String source) {
        AnalyticsEvent event = new AnalyticsEvent("DLActivationReceived");
        event.getParameters().put("source", source);
        tracker.sendEvent(event);
    }

    @Override
    public void onCallScreeningRoleGranted() {
        tracker.sendEvent(new AnalyticsEvent("CallScreeningRoleGranted"));
    }

    @Override
    public void onInAppPurchaseOpenedFromVerifyScreen() {
        tracker.sendEvent(new AnalyticsEvent("InApp_Purchase_Opened_From_Verify_Screen"));
    }

    @Override
    public void onActivityTracked(Activity activity, String screenName) {
        // Screen tracking goes straight to the dispatcher's trackPage with the activity and name
        // as given; no AnalyticsEvent is built here.
        tracker.trackPage(activity, screenName);
    }

    @Override
    public void onUnknownNumberRecognized() {
        tracker.sendEvent(new AnalyticsEvent("unknown_number_recognized"));
    }

    @Override
    public void onCallScreeningRoleRevoked() {
        tracker.sendEvent(new AnalyticsEvent("CallScreeningRoleRevoked"));
    }

    @Override
    public void onDeviceInfoSent() {
        tracker.sendEvent(new AnalyticsEvent("inapp_year_promo_buy_completed"));
    }

    @Override
    public void onAppColdStart() {
        tracker.sendEvent(new AnalyticsEvent("On_App_Cold_Start"));
    }

    @Override
    public void onEventQueued() {
        // Only forwards to the dispatcher's enableAll; this method neither builds nor sends an
        // event.
        tracker.enableAll();
    }

    @Override
    public void onEventSelected(String period) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseTrialClick");
        event.getParameters().put("period", period);
        tracker.sendEvent(event);
    }

    @Override
    public void onRateUsActivated(SourceType type) {
        AnalyticsEvent event = new AnalyticsEvent("RateUsActivated");
        // getValue is called without a null check, so a null type throws NullPointerException
        // before sendEvent and nothing is sent. onPremiumBannerInAppYearPromoClick follows the
        // same pattern with PromoPlacement.
        event.getParameters().put("initiator", type.getValue());
        tracker.sendEvent(event);
    }

    @Override
    public void onCheckedNumberNoInfo() {
        tracker.sendEvent(new AnalyticsEvent("CheckedNumberNoInfo"));
    }

    @Override
    public void onAddSpamerOkCategory() {
        tracker.sendEvent(new AnalyticsEvent("AddSpamerOkCategory"));
    }

    @Override
    public void onPremiumBannerInAppYearPromoClick(PromoPlacement type) {
        AnalyticsEvent event = new AnalyticsEvent("PremiumBannerInAppYearPromoClick");
        event.getParameters().put("initiator", type.getValue());
        tracker.sendEvent(event);
    }

    @Override
    public void onPremiumBannerPopUpClick() {
        tracker.sendEvent(new AnalyticsEvent("PremiumBannerPopUpClick"));
    }

    @Override
    public void onAddSpamerOk() {
        tracker.sendEvent(new AnalyticsEvent("AddSpamerOk"));
    }

    @Override
    public void onInstallReferrer(String source) {
        AnalyticsEvent event = new AnalyticsEvent("ActivationStarted");
        event.getParameters().put("initiator", source);
        tracker.sendEvent(event);
    }

    @Override
    public void onPremiumDeactivated(String oldMode, int premiumDuration) {
        AnalyticsEvent event = new AnalyticsEvent("PremiumDeactivated");
        event.getParameters().put("oldMode", oldMode);
        // premiumDuration is stored as the int the caller passes, with no conversion through
        // calculateDuration or putDuration.
        event.getParameters().put("premiumDuration", premiumDuration);
        tracker.sendEvent(event);
    }

    @Override
    public void onJobCancelled() {
        tracker.sendEvent(new AnalyticsEvent("InappPurchaseFreeClick"));
    }

    @Override
    public void onKeepAlive() {
        tracker.sendEvent(new AnalyticsEvent("inapp_year_promo_trial_click"));
    }

    @Override
    public void onInAppPurchaseOpened(String force) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseOpened");
        event.getParameters().put("initiator", force);
        tracker.sendEvent(event);
    }

    @Override
    public void onPremiumActivated(String type, String source) {
        AnalyticsEvent event = new AnalyticsEvent("PremiumActivated");
        event.getParameters().put("mode", type);
        // mode is always put, but period is added only for a non-null source, so PremiumActivated
        // arrives with either one or two parameters.
        if (source != null) {
            event.getParameters().put("period", source);
        }
        tracker.sendEvent(event);
    }

    @Override
    public void onAppPurchaseBuyClick(String period) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseBuyClick");
        event.getParameters().put("period", period);
        tracker.sendEvent(event);
    }

    @Override
    public void onMessageReceived(String remote) {
        AnalyticsEvent event = new AnalyticsEvent("DLOpenScreenMainReceived");
        // The argument goes under source. onPurchaseStarted and onExternalLink use the same key,
        // while several other single-string events here use initiator instead.
        event.getParameters().put("source", remote);
        tracker.sendEvent(event);
    }

    @Override
    public void onNoContactsPermission() {
        tracker.sendEvent(new AnalyticsEvent("NoContactsPermission"));
    }

    @Override
    public void onAppColdStartByLauncher(long activeInterval) {
        AnalyticsEvent event = new AnalyticsEvent("AppColdStartByLauncher");
        // The long is stored directly under last_active_time rather than through putDuration, so
        // it is sent in whatever unit the caller measured.
        event.getParameters().put("last_active_time", activeInterval);
        tracker.sendEvent(event);
    }

    @Override
    public void onCheckedNumberBlackDbCloud() {
        tracker.sendEvent(new AnalyticsEvent("CheckedNumberBlackDB_Cloud"));
    }

    @Override
    public void onOverlayShown() {
        tracker.sendEvent(new AnalyticsEvent("IncomingCallPopUpAfterCallShown"));
    }

    @Override
    public void trackProgress(String source, long timeElapsed) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseGetPurchasesCompleted");
        event.getParameters().put("type", source);
        // Here the caller's string goes under type, not reason or initiator. The duration shares
        // the GPlayDuration key with trackTiming.
        event.putDuration("GPlayDuration", 0, timeElapsed);
        tracker.sendEvent(event);
    }

    @Override
    public void onPause() {
        tracker.sendEvent(new AnalyticsEvent("InappPurchaseRestoreStarted"));
    }

    @Override
    public void onProtectYourFriendsInSettings() {
        tracker.sendEvent(new AnalyticsEvent("ProtectYourFriendsInSettings"));
    }

    @Override
    public void trackQueryResult(String error, long timeElapsed) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseRestoreFailed");
        event.getParameters().put("reason", error);
        event.putDuration("duration", 0, timeElapsed);
        tracker.sendEvent(event);
    }

    @Override
    public void onResume() {
        tracker.sendEvent(new AnalyticsEvent("InappPurchaseBuyStarted"));
    }

    @Override
    public void onRefresh() {
        // Only forwards to the dispatcher's refresh; this method builds no event.
        tracker.refresh();
    }

    @Override
    public void onInAppPurchaseOpenedFromLicense() {
        tracker.sendEvent(new AnalyticsEvent("InApp_Purchase_Opened_From_License"));
    }

    @Override
    public void onCallEndSaveContact() {
        tracker.sendEvent(new AnalyticsEvent("CallEndSaveContact"));
    }

    @Override
    public void onCallEndKnownSpam() {
        tracker.sendEvent(new AnalyticsEvent("CallEndKnownSpam"));
    }

    @Override
    public void onOfflineDatabaseReceived(long timeElapsed) {
        AnalyticsEvent event = new AnalyticsEvent("Offline_Database_Received_Successfully");
        event.putDuration("duration", 0, timeElapsed);
        tracker.sendEvent(event);
    }

    @Override
    public void onUserAction(String action) {
        AnalyticsEvent event = new AnalyticsEvent("PremiumAutorenew");
        event.getParameters().put("period", action);
        tracker.sendEvent(event);
    }

    @Override
    public void trackUserEvent(String error, long timeElapsed, String orderNumber) {
        AnalyticsEvent event = new AnalyticsEvent("ActivationFailed");
        // Same optional order_id rule as trackDetailedEvent: it is skipped when null. This event
        // has no period parameter.
        event.putDuration("duration", 0, timeElapsed);
        event.getParameters().put("reason", error);
        if (orderNumber != null) {
            event.getParameters().put("order_id", orderNumber);
        }
        tracker.sendEvent(event);
    }

    @Override
    public void onBannerCarousel1() {
        tracker.sendEvent(new AnalyticsEvent("android_banner_carousel_1"));
    }

    @Override
    public void onBannerCarousel1Show() {
        tracker.sendEvent(new AnalyticsEvent("android_banner_carousel_1_show"));
    }

    @Override
    public void onWaitFinished(long timeElapsed) {
        AnalyticsEvent event = new AnalyticsEvent("InappPurchaseRestoreCompleted");
        event.putDuration("duration", 0, timeElapsed);
        tracker.sendEvent(event);
    }

    @Override
    public void sendDailyReport() {
        // Takes no input and always sends the same bare event. How often it runs depends entirely
        // on the caller.
        tracker.sendEvent(new AnalyticsEvent("ServiceAlive"));
    }

    @Override
    public void onExternalLink(String source) {
        AnalyticsEvent event = new AnalyticsEvent("DLOpenScreenBuyPageReceived");
        event.getParameters().put("source", source);
        tracker.sendEvent(event);
    }

    @Override
    public void onIncomingCallPopUpBeforeCallShown() {
        tracker.sendEvent(new AnalyticsEvent("IncomingCallPopUpBeforeCallShown"));
    }

    @Override
    public void onYearlyCheck() {
        tracker.sendEvent(new AnalyticsEvent("InappPurchaseBuyCancel"));
    }

    @Override
    public void onAddSpamer() {
        tracker.sendEvent(new AnalyticsEvent("AddSpamer"));
    }

    @Override
    public void onBannerCarousel2Show() {
        tracker.sendEvent(new AnalyticsEvent("android_banner_carousel_2_show"));
    }


    /**
     * true maps to allow and false to deny. In this file it is reached only from SmsTracker,
     * because calls inside FrwTracker resolve to FrwTracker's own private copy.
     */
    private String toAllowDeny(boolean allowed) {
        return allowed ? "allow" : "deny";
    }


    /**
     * The three permission steps attach a choice parameter, allow or deny. The other steps send a
     * bare event name.
     */
    public final class FrwTracker implements Analytics.SettingsEvents {
        @Override
        public void onFrwAutoRunSettingStepGoToSettingsClicked() {
            tracker.sendEvent(new AnalyticsEvent("FrwAutoRunSettingStepGoToSettingsClicked"));
        }

        @Override
        public void onFrwAgreementStepCompleted() {
            tracker.sendEvent(new AnalyticsEvent("FrwAgreementStepCompleted"));
        }

        @Override
        public void onFrwScreeningPermissionStepCompleted(boolean permission) {
            AnalyticsEvent event = new AnalyticsEvent("FrwScreeningPermissionStepCompleted");
            event.getParameters().put("choice", toAllowDeny(permission));
            tracker.sendEvent(event);
        }

        @Override
        public void onFrwAutoRunSettingStepCompleted() {
            tracker.sendEvent(new AnalyticsEvent("FrwAutoRunSettingStepCompleted"));
        }

        @Override
        public void onFirstRunWizardCompleted() {
            tracker.sendEvent(new AnalyticsEvent("first_run_wizard_completed"));
        }

        @Override
        public void onFrwObligatoryPermissionStepCompleted() {
            tracker.sendEvent(new AnalyticsEvent("FrwObligatoryPermissionStepCompleted"));
        }

        @Override
        public void onFrwContactPermissionStepCompleted(boolean permission) {
            AnalyticsEvent event = new AnalyticsEvent("FrwContactPermissionStepCompleted");
            event.getParameters().put("choice", toAllowDeny(permission));
            tracker.sendEvent(event);
        }

        @Override
        public void onFrwDrawPermissionStepCompleted(boolean permission) {
            AnalyticsEvent event = new AnalyticsEvent("FrwDrawPermissionStepCompleted");
            event.getParameters().put("choice", toAllowDeny(permission));
            tracker.sendEvent(event);
        }

        /**
         * Same mapping as the outer toAllowDeny. Because it is declared in this inner class, it
         * takes precedence for every unqualified call inside FrwTracker.
         */
        private String toAllowDeny(boolean allowed) {
            return allowed ? "allow" : "deny";
        }
    }

    public final class CallsStatTracker implements Analytics.LayoutEvents {
        @Override
        public void onCallsStatTriggered(int period, int yp, int spam, int fraud) {
            // All four counts go into one event, stored as ints. For example, period 7, yp 3, spam
            // 2 and fraud 1 produce CallsStatTriggered with period 7, YPNumbers 3, SpamNumbers 2
            // and FraudNumbers 1.
            AnalyticsEvent event = new AnalyticsEvent("CallsStatTriggered");
            event.getParameters().put("period", period);
            event.getParameters().put("YPNumbers", yp);
            event.getParameters().put("SpamNumbers", spam);
            event.getParameters().put("FraudNumbers", fraud);
            tracker.sendEvent(event);
        }
    }

    /**
     * onSmsPermissionRequest sends its choice through the outer class's toAllowDeny.
     * onSmsUrlCheckSuccess maps Verdict to a lowercase type. The remaining methods send fixed
     * names only.
     */
    public final class SmsTracker implements Analytics.PermissionEvents {
        @Override
        public void onSmsPermissionRequest(boolean granted) {
            AnalyticsEvent event = new AnalyticsEvent("SMSPermissionRequest");
            event.getParameters().put("choice", toAllowDeny(granted));
            tracker.sendEvent(event);
        }

        @Override
        public void onSmsCheckSettingsShown() {
            tracker.sendEvent(new AnalyticsEvent("SMSCheckSettingsShown"));
        }

        @Override
        public void onSmsCheckTurnedOn() {
            tracker.sendEvent(new AnalyticsEvent("SMSCheckOn"));
        }

        @Override
        public void onSmsWhatIsPhishingScreenPresented() {
            tracker.sendEvent(new AnalyticsEvent("SMSWhatIsPhishingScreenPresented"));
        }

        @Override
        public void onSmsCheckTurnedOff() {
            tracker.sendEvent(new AnalyticsEvent("SMSCheckOff"));
        }

        @Override
        public void onSmsCheckAlertClosed() {
            tracker.sendEvent(new AnalyticsEvent("SMSCheckAlertClosed"));
        }

        @Override
        public void onSmsWhatIsPhishingScreenClicked() {
            tracker.sendEvent(new AnalyticsEvent("SMSWhatIsPhishingScreenClicked"));
        }

        @Override
        public void onSmsUrlCheckStarted() {
            tracker.sendEvent(new AnalyticsEvent("SMSURLCheckStarted"));
        }

        @Override
        public void onSmsReceived() {
            tracker.sendEvent(new AnalyticsEvent("SMSReceived"));
        }

        @Override
        public void onSmsCheckAlertPresented() {
            tracker.sendEvent(new AnalyticsEvent("SMSCheckAlertPresented"));
        }

        @Override
        public void onSmsUrlCheckFailed() {
            tracker.sendEvent(new AnalyticsEvent("SMSURLCheckFailed"));
        }

        @Override
        public void onSmsUrlCheckSuccess(Verdict verdict) {
            String type;
            // Switching on a null Verdict throws NullPointerException. The default branch runs
            // only for a constant other than BAD, GOOD or UNKNOWN; it then throws the Kotlin
            // runtime's NoWhenBranchMatchedException before any event is built.
            switch (verdict) {
                case BAD:
                    type = "bad";
                    break;
                case GOOD:
                    type = "good";
                    break;
                case UNKNOWN:
                    type = "unknown";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            AnalyticsEvent event = new AnalyticsEvent("SMSURLCheckSuccess");
            event.getParameters().put("type", type);
            tracker.sendEvent(event);
        }
    }

    /**
     * Each of the four methods sends one fixed event name with no parameters.
     */
    public final class VirtualNumbersTracker implements Analytics.OnboardingEvents {
        @Override
        public void onVirtualNumbersExpNoteDeleted() {
            tracker.sendEvent(new AnalyticsEvent("VirtualNumbersExpNoteDeleted"));
        }

        @Override
        public void onVirtualNumbersExpAddNoteClick() {
            tracker.sendEvent(new AnalyticsEvent("VirtualNumbersExpAddNoteClick"));
        }

        @Override
        public void onVirtualNumbersExpPopUpAfterCallShown() {
            tracker.sendEvent(new AnalyticsEvent("VirtualNumbersExpPopUpAfterCallShown"));
        }

        @Override
        public void onVirtualNumbersExpNoteAdded() {
            tracker.sendEvent(new AnalyticsEvent("VirtualNumbersExpNoteAdded"));
        }
    }

    /**
     * Both events attach the same four device fields captured by the constructor. Only
     * onProblemPopUpDraw adds a caller-supplied reason.
     */
    public final class ProblemTracker implements Analytics.ShareEvents {
        private final String device;
        private final String osVersion;
        private final String firmware;
        private final String securityPatchDate;

        /**
         * Takes plain strings rather than the Platform, so no reference back to the platform is
         * kept. Values are stored exactly as given, including any null a getter returned.
         */
        public ProblemTracker(String device, String osVersion, String firmware, String securityPatchDate) {
            this.device = device;
            this.osVersion = osVersion;
            this.firmware = firmware;
            this.securityPatchDate = securityPatchDate;
        }

        @Override
        public void onProblemPopUpDraw(String reason) {
            AnalyticsEvent event = new AnalyticsEvent("ProblemPopUpDraw");
            // reason is the only value that changes per call. The four device keys after it match
            // onProblemModifyPhoneStatePermission key for key.
            event.getParameters().put("reason", reason);
            event.getParameters().put("device", device);
            event.getParameters().put("os_version", osVersion);
            event.getParameters().put("firmware", firmware);
            event.getParameters().put("security_patch_date", securityPatchDate);
            tracker.sendEvent(event);
        }

        @Override
        public void onProblemModifyPhoneStatePermission() {
            AnalyticsEvent event = new AnalyticsEvent("ProblemModifyPhoneStatePermission");
            event.getParameters().put("device", device);
            event.getParameters().put("os_version", osVersion);
            event.getParameters().put("firmware", firmware);
            event.getParameters().put("security_patch_date", securityPatchDate);
            tracker.sendEvent(event);
        }
    }

    /**
     * Each method sends one fixed name with no parameters. Presented and clicked are separate
     * calls, so the caller decides when each one is reported.
     */
    public final class WhatsNewTracker implements Analytics.ScreenEvents {
        @Override
        public void onWhatsNewSmsCheckClicked() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewSMSCheckClicked"));
        }

        @Override
        public void onWhatsNewSmsCheckPresented() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewSMSCheckPresented"));
        }

        @Override
        public void onWhatsNewBlockCategoryClicked() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewBlockCategoryClicked"));
        }

        @Override
        public void onWhatsNewOutgoingCallClicked() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewOutgoingCallClicked"));
        }

        @Override
        public void onWhatsNewYearlySubscriptionPromoPresented() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewYearlySubscriptionPromoPresented"));
        }

        @Override
        public void onWhatsNewOutgoingCallPresented() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewOutgoingCallPresented"));
        }

        @Override
        public void onWhatsNewBlockCategoryPresented() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewBlockCategoryPresented"));
        }

        @Override
        public void onWhatsNewYearlySubscriptionPromoClick() {
            tracker.sendEvent(new AnalyticsEvent("WhatsNewYearlySubscriptionPromoClick"));
        }

    }

    /**
     * Every method here that takes an enum-like argument sends its getValue result, and throws
     * NullPointerException on null. onIncomingCallBlocked is the one exception, since it checks
     * category first.
     */
    public final class IncomingCallTracker implements Analytics.PurchaseEvents {
        @Override
        public void onIncomingCallBlockModeChanged(BlockPolicy type) {
            AnalyticsEvent event = new AnalyticsEvent("IncomingCallBlockModeChanged");
            event.getParameters().put("type", type.getValue());
            tracker.sendEvent(event);
        }

        @Override
        public void onBlockCategoryOptionOff(ScreenInfo category) {
            AnalyticsEvent event = new AnalyticsEvent("BlockCategoryOptionOff");
            event.getParameters().put("category", category.getValue());
            tracker.sendEvent(event);
        }

        @Override
        public void onIncomingCallSettingsShown() {
            tracker.sendEvent(new AnalyticsEvent("IncomingCallSettingsShown"));
        }

        @Override
        public void onIncomingCallPopUpBeforeCallModeChanged(NotifyMode type) {
            AnalyticsEvent event = new AnalyticsEvent("IncomingCallPopUpBeforeCallModeChanged");
            event.getParameters().put("type", type.getValue());
            tracker.sendEvent(event);
        }

        @Override
        public void onIncomingCallBlocked(ScreenInfo category) {
            AnalyticsEvent event = new AnalyticsEvent("IncomingCallBlocked");
            // Here category may be null: the event is still sent, just without the category key.
            // onBlockCategoryOptionOff and onBlockCategoryOptionOn call getValue on category
            // unconditionally, so they do not accept null.
            if (category != null) {
                event.getParameters().put("category", category.getValue());
            }
            tracker.sendEvent(event);
        }

        @Override
        public void onIncomingCallGetCallInfoError(int result) {
            AnalyticsEvent event = new AnalyticsEvent("KSNServiceGetCallInfoErrors");
            event.getParameters().put("initiator", "incoming_call");
            // %x prints the int as lowercase hexadecimal with no prefix or padding. 255 becomes ff
            // and 4096 becomes 1000. A negative code such as -1 becomes ffffffff, because Java
            // prints the int's two's-complement bits.
            event.getParameters().put("reason", String.format("%x", result));
            tracker.sendEvent(event);
        }

        @Override
        public void onBlockCategoryOptionOn(ScreenInfo category) {
            AnalyticsEvent event = new AnalyticsEvent("BlockCategoryOptionOn");
            event.getParameters().put("category", category.getValue());
            tracker.sendEvent(event);
        }

        @Override
        public void onIncomingCallReceived() {
            tracker.sendEvent(new AnalyticsEvent("IncomingCallReceived"));
        }

        @Override
        public void onIncomingCallPopUpAfterCallModeChanged(NotifyMode type) {
            AnalyticsEvent event = new AnalyticsEvent("IncomingCallPopUpAfterCallModeChanged");
            event.getParameters().put("type", type.getValue());
            tracker.sendEvent(event);
        }
    }

    /**
     * onOutgoingCallPopUpShown and onOutgoingCallPopUpModeChanged call getValue on their argument, so null throws
     * NullPointerException and no event is sent.
     */
    public final class OutgoingCallTracker implements Analytics.PremiumEvents {
        @Override
        public void onOutgoingCallSettingsShown() {
            tracker.sendEvent(new AnalyticsEvent("OutgoingCallSettingsShown"));
        }

        @Override
        public void onOutgoingCallGetCallInfoError(int result) {
            AnalyticsEvent event = new AnalyticsEvent("KSNServiceGetCallInfoErrors");
            // Same event name and hex reason format as IncomingCallTracker.onIncomingCallGetCallInfoError. Only
            // this initiator value separates the two sources.
            event.getParameters().put("initiator", "outgoing_call");
            // For example, result 26 is sent as 1a and result 0 as 0.
            event.getParameters().put("reason", String.format("%x", result));
            tracker.sendEvent(event);
        }

        @Override
        public void onOutgoingCallBlocked() {
            tracker.sendEvent(new AnalyticsEvent("OutgoingCallBlocked"));
        }

        @Override
        public void onOutgoingCallPopUpShown(MessageType type) {
            AnalyticsEvent event = new AnalyticsEvent("OutgoingCallPopUpShown");
            event.getParameters().put("type", type.getValue());
            tracker.sendEvent(event);
        }

        @Override
        public void onOutgoingCallBlockChanged(boolean blocked) {
            // The boolean chooses between two event names rather than being sent as a parameter,
            // so neither event carries a state or choice key.
            tracker.sendEvent(new AnalyticsEvent(blocked ? "OutgoingCallBlockOn" : "OutgoingCallBlockOff"));
        }

        @Override
        public void onOutgoingCallReceived() {
            tracker.sendEvent(new AnalyticsEvent("OutgoingCallReceived"));
        }

        @Override
        public void onOutgoingCallPopUpModeChanged(NotifyMode type) {
            AnalyticsEvent event = new AnalyticsEvent("OutgoingCallPopUpModeChanged");
            event.getParameters().put("type", type.getValue());
            tracker.sendEvent(event);
        }

    }

    /**
     * Four methods send fixed names. The two outgoing-call methods add a type parameter derived
     * from the banner id.
     */
    public final class FullScreenBannerTracker implements Analytics.ProgressEvents {
        @Override
        public void onFullScreenBannerSmsCheckClicked() {
            tracker.sendEvent(new AnalyticsEvent("FullScreenBannerSMSCheckClicked"));
        }

        @Override
        public void onFullScreenBannerBlockCatPresented() {
            tracker.sendEvent(new AnalyticsEvent("FullScreenBannerBlockCatPresented"));
        }

        @Override
        public void onFullScreenBannerSmsCheckPresented() {
            tracker.sendEvent(new AnalyticsEvent("FullScreenBannerSMSCheckPresented"));
        }

        @Override
        public void onFullScreenBannerBlockCatClicked() {
            tracker.sendEvent(new AnalyticsEvent("FullScreenBannerBlockCatClicked"));
        }

        @Override
        public void onFullScreenBannerOutgoingCallClicked(int id) {
            String type;
            // Only ids 1 and 2 are accepted, mapped to "A" and "B". Any other id throws before an
            // event is built, so nothing is sent. onFullScreenBannerOutgoingCallPresented uses the same mapping and
            // message, so a change to one should be mirrored in the other.
            switch (id) {
                case 1:
                    type = "A";
                    break;
                case 2:
                    type = "B";
                    break;
                default:
                    throw new IllegalArgumentException("Invalid full screen banner type for outgoing calls: " + id);
            }
            // The event is built only after the switch has assigned type, so every event sent from
            // here carries A or B.
            AnalyticsEvent event = new AnalyticsEvent("FullScreenBannerOutgoingCallClicked");
            event.getParameters().put("type", type);
            tracker.sendEvent(event);
        }

        @Override
        public void onFullScreenBannerOutgoingCallPresented(int id) {
            String type;
            // Same 1-to-"A", 2-to-"B" mapping as onFullScreenBannerOutgoingCallClicked. Other ids throw and send
            // nothing.
            switch (id) {
                case 1:
                    type = "A";
                    break;
                case 2:
                    type = "B";
                    break;
                default:
                    throw new IllegalArgumentException("Invalid full screen banner type for outgoing calls: " + id);
            }
            // For example, id 2 sends FullScreenBannerOutgoingCallPresented with type B, and id 0
            // or 3 throws IllegalArgumentException without sending.
            AnalyticsEvent event = new AnalyticsEvent("FullScreenBannerOutgoingCallPresented");
            event.getParameters().put("type", type);
            tracker.sendEvent(event);
        }

    }

}
