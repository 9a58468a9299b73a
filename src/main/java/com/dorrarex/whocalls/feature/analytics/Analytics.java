package com.dorrarex.whocalls.feature.analytics;

import android.app.Activity;

import unnamed.BlockPolicy;
import unnamed.MessageType;
import unnamed.NotifyMode;
import unnamed.PromoPlacement;
import unnamed.ScreenInfo;
import unnamed.SourceType;
import unnamed.Verdict;

/**
 * Product analytics events. {@link AnalyticsImpl} sends each one to the AnalyticsDispatcher; grouped
 * events are reached through the getters of the nested interfaces.
 */
public interface Analytics {

    void onAppStart();
    void onBannerCarousel2();
    void onInAppPurchaseOpenedFromSettings();
    void onInAppPurchaseOpenedFromContactInfo();
    void onCallLogOfflineDbBannerClicked();
    void trackTiming(String error, long timeElapsed);
    void onCallScreenOpened();
    void onRemoveMySpamer();
    void trackDetailedEvent(String error, long timeElapsed, String orderNumber, String licenseKind);
    void onExit();
    void onNoPhonePermission();
    void onServiceNotificationChanged(boolean enabled);
    void onCallEndUnknownSpam();
    void onGuideOpened();
    void onCallBlockFailed();
    void onFirstOpenApp();
    void trackHelpEvent(String error, long timeElapsed);
    void onPermissionsAlertClick();
    void onCallEndCloseKnown(String source);
    void onAddNumberToSpam();
    void onInAppPurchaseOpenedFromCallLog();
    void onKeyAction(String key);
    void onKeyActionResult(String result);
    void onNoForegroundPermission();
    void onCheckedNumberYellowDbCloud();
    void onCallEndCloseUnknown(String result);
    void onRateUsAnswer(String verdict, String source, boolean rated, int position);
    long calculateDuration(long timeBegin, long timeEnd);
    void onPeriodStarted(long elapsed);
    LayoutEvents getLayoutEvents();
    void onAddSpamerOkDescription();
    SettingsEvents getSettingsEvents();
    void onPremiumBannerInAppClick();
    ProgressEvents getProgressEvents();
    PurchaseEvents getPurchaseEvents();
    PremiumEvents getPremiumEvents();
    void onTimeoutSet(long elapsedRealtime);
    ShareEvents getShareEvents();
    void trackPair(String source, String period);
    PermissionEvents getPermissionEvents();
    OnboardingEvents getOnboardingEvents();
    ScreenEvents getScreenEvents();
    void onAppPurchaseBuyCompleted(long elapsed, String period);
    void onPurchaseStarted(String source);
    void onCallScreeningRoleGranted();
    void onInAppPurchaseOpenedFromVerifyScreen();
    void onActivityTracked(Activity activity, String screenName);
    void onUnknownNumberRecognized();
    void onCallScreeningRoleRevoked();
    void onDeviceInfoSent();
    void onAppColdStart();
    void onEventQueued();
    void onEventSelected(String period);
    void onRateUsActivated(SourceType type);
    void onCheckedNumberNoInfo();
    void onAddSpamerOkCategory();
    void onPremiumBannerInAppYearPromoClick(PromoPlacement type);
    void onPremiumBannerPopUpClick();
    void onAddSpamerOk();
    void onInstallReferrer(String source);
    void onPremiumDeactivated(String oldMode, int premiumDuration);
    void onJobCancelled();
    void onKeepAlive();
    void onInAppPurchaseOpened(String force);
    void onPremiumActivated(String type, String source);
    void onAppPurchaseBuyClick(String period);
    void onMessageReceived(String remote);
    void onNoContactsPermission();
    void onAppColdStartByLauncher(long activeInterval);
    void onCheckedNumberBlackDbCloud();
    void onOverlayShown();
    void trackProgress(String source, long timeElapsed);
    void onPause();
    void onProtectYourFriendsInSettings();
    void trackQueryResult(String error, long timeElapsed);
    void onResume();
    void onRefresh();
    void onInAppPurchaseOpenedFromLicense();
    void onCallEndSaveContact();
    void onCallEndKnownSpam();
    void onOfflineDatabaseReceived(long timeElapsed);
    void onUserAction(String action);
    void trackUserEvent(String error, long timeElapsed, String orderNumber);
    void onBannerCarousel1();
    void onBannerCarousel1Show();
    void onWaitFinished(long timeElapsed);
    void sendDailyReport();
    void onExternalLink(String source);
    void onIncomingCallPopUpBeforeCallShown();
    void onYearlyCheck();
    void onAddSpamer();
    void onBannerCarousel2Show();

    interface SettingsEvents {
        void onFrwAutoRunSettingStepGoToSettingsClicked();
        void onFrwAgreementStepCompleted();
        void onFrwScreeningPermissionStepCompleted(boolean permission);
        void onFrwAutoRunSettingStepCompleted();
        void onFirstRunWizardCompleted();
        void onFrwObligatoryPermissionStepCompleted();
        void onFrwContactPermissionStepCompleted(boolean permission);
        void onFrwDrawPermissionStepCompleted(boolean permission);
    }

    interface LayoutEvents {
        void onCallsStatTriggered(int period, int yp, int spam, int fraud);
    }

    interface PermissionEvents {
        void onSmsPermissionRequest(boolean granted);
        void onSmsCheckSettingsShown();
        void onSmsCheckTurnedOn();
        void onSmsWhatIsPhishingScreenPresented();
        void onSmsCheckTurnedOff();
        void onSmsCheckAlertClosed();
        void onSmsWhatIsPhishingScreenClicked();
        void onSmsUrlCheckStarted();
        void onSmsReceived();
        void onSmsCheckAlertPresented();
        void onSmsUrlCheckFailed();
        void onSmsUrlCheckSuccess(Verdict verdict);
    }

    interface OnboardingEvents {
        void onVirtualNumbersExpNoteDeleted();
        void onVirtualNumbersExpAddNoteClick();
        void onVirtualNumbersExpPopUpAfterCallShown();
        void onVirtualNumbersExpNoteAdded();
    }

    interface ShareEvents {
        void onProblemPopUpDraw(String reason);
        void onProblemModifyPhoneStatePermission();
    }

    interface ScreenEvents {
        void onWhatsNewSmsCheckClicked();
        void onWhatsNewSmsCheckPresented();
        void onWhatsNewBlockCategoryClicked();
        void onWhatsNewOutgoingCallClicked();
        void onWhatsNewYearlySubscriptionPromoPresented();
        void onWhatsNewOutgoingCallPresented();
        void onWhatsNewBlockCategoryPresented();
        void onWhatsNewYearlySubscriptionPromoClick();
    }

    interface PurchaseEvents {
        void onIncomingCallBlockModeChanged(BlockPolicy type);
        void onBlockCategoryOptionOff(ScreenInfo category);
        void onIncomingCallSettingsShown();
        void onIncomingCallPopUpBeforeCallModeChanged(NotifyMode type);
        void onIncomingCallBlocked(ScreenInfo category);
        void onIncomingCallGetCallInfoError(int result);
        void onBlockCategoryOptionOn(ScreenInfo category);
        void onIncomingCallReceived();
        void onIncomingCallPopUpAfterCallModeChanged(NotifyMode type);
    }

    interface PremiumEvents {
        void onOutgoingCallSettingsShown();
        void onOutgoingCallGetCallInfoError(int result);
        void onOutgoingCallBlocked();
        void onOutgoingCallPopUpShown(MessageType type);
        void onOutgoingCallBlockChanged(boolean blocked);
        void onOutgoingCallReceived();
        void onOutgoingCallPopUpModeChanged(NotifyMode type);
    }

    interface ProgressEvents {
        void onFullScreenBannerSmsCheckClicked();
        void onFullScreenBannerBlockCatPresented();
        void onFullScreenBannerSmsCheckPresented();
        void onFullScreenBannerBlockCatClicked();
        void onFullScreenBannerOutgoingCallClicked(int id);
        void onFullScreenBannerOutgoingCallPresented(int id);
    }
}
