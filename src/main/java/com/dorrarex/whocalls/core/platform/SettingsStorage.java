/*
 * Declares the app's persisted settings and state as getter and setter pairs. It covers permission
 * acceptance, first-run and migration progress, popup and blocking choices, legacy spam lists,
 * Rate Us history, SDK start-up gates, logging, purchases and the last seen permission grants.
 */
package com.dorrarex.whocalls.core.platform;

import com.dorrarex.whocalls.feature.rateus.EventDurationTimeHolder;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpamRangeRecord;
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpamRecord;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Some values are read-only in this interface, with no matching setter: getInstallationId,
 * consumeFirstRun, getFirstLaunchDate, isAutoSkipEnabled, getProblemDevices,
 * getAllowedDiscountSet, isRateUsDisabled, getPhoneBlockingSetting and the SDK start-up queries.
 */
public interface SettingsStorage {
    boolean isPermissionAcceptedContact();
    void setPermissionAcceptedContact(boolean permissionAccepted);

    boolean isPermissionContact();
    void setPermissionContact(boolean permissionAccepted);

    boolean isPermissionAcceptedContactSms();
    void setPermissionAcceptedContactSms(boolean permissionAccepted);

    int getRateUsLaunchCount();
    void setRateUsLaunchCount(int number);

    Date getRateUsPromptDate();
    void setRateUsPromptDate(Date date);

    boolean isCurrentVersionRated();
    void setCurrentVersionRated(boolean value);

    boolean isPermissionAcceptedPhone();
    void setPermissionAcceptedPhone(boolean permissionAccepted);

    boolean isPermissionAcceptedContactOnce();
    void setPermissionAcceptedContactOnce(boolean permissionAccepted);

    boolean isPermissionAcceptedPhoneOnce();
    void setPermissionAcceptedPhoneOnce(boolean permissionAccepted);

    boolean isFirstLaunchFinished();
    /**
     * finishFrw is the only writer here for isFirstLaunchFinished. It takes no argument, so this
     * interface offers no way to clear the flag.
     */
    void finishFrw();

    /**
     * The date the first-run wizard first finished; epoch 0 before that.
     */
    Date getFirstLaunchDate();

    /**
     * Resuming the phone-permission step with its permissions already held moves on by itself.
     */
    boolean isAutoSkipEnabled();

    String getInstallationId();

    boolean consumeFirstRun();

    boolean isPermissionAcceptedCallLog();
    void setPermissionAcceptedCallLog(boolean permissionAccepted);

    PopupSetting getIncomingCallInfoSetting();

    void setIncomingCallInfoSetting(PopupSetting v);

    PopupSetting getOutgoingCallInfoSetting();

    void setOutgoingCallInfoSetting(PopupSetting v);

    boolean isIgnoreServiceNotificationPermission();

    void setIgnoreServiceNotificationPermission(boolean v);

    boolean isUpgradeContactDb();
    void setUpgradeContactDb(boolean v);

    /**
     * Legacy spam data is replaced whole through reset methods, each of which takes a full array
     * rather than single records.
     */
    SpamRecord[] getLegacyWhiteList();
    void resetLegacyWhiteList(SpamRecord[] v);

    SpamRecord[] getLegacySpammers();
    void resetLegacySpammers(SpamRecord[] v);

    SpamRangeRecord[] getLegacySpammerPoolBlackList();
    void resetLegacySpammerPoolBlackList(SpamRangeRecord[] v);

    void initializePreferences();

    boolean isLoggingToFile();
    void setLoggingToFile(boolean v);

    boolean isLoggingFirstTime();
    void setLoggingFirstTime(boolean v);

    boolean isOfflineBasesReconverted();
    void setOfflineBasesReconverted(boolean v);

    /**
     * The version codes are boxed Integers, so a null result must be checked before unboxing;
     * comparing it as an int would throw NullPointerException.
     */
    Integer getCurrentVersionCode();
    void setCurrentVersionCode(Integer code);

    Integer getLastVersionCode();
    void setLastVersionCode(Integer code);

    Integer getLastAndroidSdkVersion();
    void setLastAndroidSdkVersion(Integer version);

    IncomingSpamCallActionSetting getSpamCallAction();
    /**
     * Despite the parameter name blockAll, any IncomingSpamCallActionSetting value may be passed.
     */
    void setSpamCallAction(IncomingSpamCallActionSetting blockAll);

    Set<IncomingCallCategoryToBlock> getBlockedCategories();
    void setBlockedCategories(Set<? extends IncomingCallCategoryToBlock> blockedCategories);

    /**
     * Phone blocking is read as a CallAction with no setter here. Outgoing-call blocking is read
     * and written as a BlockingMode, although its setter is named for being allowed.
     */
    CallAction getPhoneBlockingSetting();
    BlockingMode getOutgoingCallsBlockingSetting();
    void setOutgoingCallsBlockingAllowed(BlockingMode v);

    boolean isSmsAntiPhishingEnabled();
    void setSmsAntiPhishingEnabled(boolean enabled);

    List<EventDurationTimeHolder> getCallerInfoAppearanceTimeHistory();
    void setCallerInfoAppearanceTimeHistory(List<EventDurationTimeHolder> callerInfoAppearanceTimeHistory);

    boolean isConvertingCategories();
    void setConvertingCategories(boolean blockInProgress);

    boolean isKashellTest();

    void setKashellTest(boolean enabled);

    boolean isShowServiceNotification();
    void setShowServiceNotification(boolean isChecked);

    PopupSetting getCallFinishInfoRequestSetting();
    void setCallFinishInfoRequestSetting(PopupSetting popupSetting);

    void setPermissionProblemDevice(boolean b);
    boolean isPermissionProblemDevice();
    /**
     * Returns a single String, not a collection, and has no setter, unlike the flag pair just
     * above.
     */
    String getProblemDevices();

    /**
     * This history is an array, while the caller-info appearance history above is a List of the
     * same holder type.
     */
    EventDurationTimeHolder[] getMarkAsNoSpamHistory();
    void setMarkAsNoSpamHistory(EventDurationTimeHolder[] eventDurationTimeHolder);

    void setLastRateUsRemindLaterDate(Date rateUsRemindLaterDate);
    Date getLastRateUsRemindLaterDate();

    void setLastHandledReleaseVersion(Integer number);
    Integer getLastHandledReleaseVersion();

    void setProductCrashedDuringKashellTest(boolean b);
    boolean isProductCrashedDuringKashellTest();

    /**
     * The two names do not match, so this interface alone does not show that
     * getRateUsLastPromptTime returns what setRateUsRemindTimestamp stores.
     */
    void setRateUsRemindTimestamp(long remindLaterDateCallerInfo);
    long getRateUsLastPromptTime();

    /**
     * Number cards travel as a List both ways, while the spam numbers use a Set. Each pair is
     * declared apart from its partner.
     */
    void setRateUsNumberCards(List<String> smsSpamAndYellowContacts);
    Set<String> getRateUsSpamNumbers();

    void setRateUsSpamNumbers(Set<String> addedSpamNumbers);

    List<String> getRateUsNumberCards();
    void setRateUsCardCount(int smsSpamAndYellowContactsNumber);
    int getRateUsCardCount();

    Set<String> getPurchasedSkuHistory();
    void setPurchasedSkuHistory(Set<String> purchasedSkuHistory);
    /**
     * Readable only here, unlike the SKU history just above, which has both a getter and a setter.
     */
    Set<String> getAllowedDiscountSet();

    void setRateUsStoreRateShown(boolean rateWasShown);

    /**
     * Rate Us is not offered again once the store's own rating was shown.
     */
    boolean isRateUsDisabled();

    boolean isCallScreeningRolePermissionNotificationShown();
    void setCallScreeningRolePermissionNotificationShown(boolean callScreeningRolePermissionNotificationShown);

    /**
     * SDK start-up is not allowed once the product crashed during a Kashell test.
     */
    boolean isSdkInitAllowed();

    /**
     * The app's own SDK start-up is skipped under a Kashell test, which starts the SDK itself.
     */
    boolean isSdkInitSkipped();

    /**
     * A forced SDK start-up is needed once after an upgrade; the flag below records that it ran.
     */
    boolean isForceInitNeeded();
    boolean isForceInitDone();
    void setForceInitDone(boolean done);

    boolean isPhoneBookInfoLoaded();
    void setPhoneBookInfoLoaded(boolean loaded);

    boolean isMigrationCompleted();
    void setMigrationCompleted(boolean completed);

    /**
     * The move of the native libraries to a 64-bit ABI has been done.
     */
    boolean isAbiMigrationDone();
    void setAbiMigrationDone(boolean done);

    boolean isContactsEnabled();
    void setContactsEnabled(boolean value);

    boolean isCallLogEnabled();
    void setCallLogEnabled(boolean value);

    /**
     * The last seen grant of each permission group, compared on every resume.
     */
    boolean isScreeningEnabled();
    void setScreeningEnabled(boolean value);

    boolean isSmsEnabled();
    void setSmsEnabled(boolean value);

    /**
     * SDK start-up was asked for after the phone permission was granted.
     */
    boolean isInitPending();
    void setInitPending(boolean value);

    boolean isCallLogSyncEnabled();
    /**
     * enableCallLogSync and setWhoCallsEnable break the set-plus-name pattern of the flag setters
     * around them.
     */
    void enableCallLogSync(boolean value);

    boolean isWhoCallsEnabled();
    void setWhoCallsEnable(boolean value);

    boolean isShowOnboardingVisibility();
    void setShowOnboardingVisibility(boolean value);

    boolean isDatabasesUpdating();
    void setDatabasesUpdating(boolean value);

    boolean isProblemDeviceHandled();
    void setProblemDeviceHandled(boolean value);

    boolean isContactsHandled();
    void setContactsHandled(boolean value);

    boolean isForegroundServiceEnabled();
    void setForegroundServiceEnabled(boolean value);

    boolean isPermissionsFlowCompleted();
    void setPermissionsFlowCompleted(boolean value);

    boolean isCallScreeningEnabled();
    void setCallScreeningEnabled(boolean value);

    boolean isLogsCleared();
    void setLogsCleared(boolean value);

    /**
     * The minor release version whose in-app migrations last ran; null before the first run.
     */
    Integer getLastMigrationVersion();
    void setLastMigrationVersion(Integer version);
}
