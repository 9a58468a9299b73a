/*
 * Read-only configuration that adds to the customization values of CustomizationConfig. It covers
 * product and licence identity, network endpoints, timing spans, EULA versions, link keys, Rate Us
 * thresholds, role-check retries and remote-config timings. It only declares getters, so every
 * value comes from whichever implementation is bound.
 */
package com.dorrarex.whocalls.core.platform;

public interface Config extends CustomizationConfig {

    String getKeyHash();

    int getProductId();

    int getMinLevel();

    String getApiKey();

    String getDefaultRegion();

    boolean isPremium();

    String getScheme();

    int getMonthDays();

    int getWeekMinutes();

    int getDayMinutes();

    int getHalfDayMinutes();

    int getHourMinutes();

    String getCertificateHash();

    int getPeriodDays();

    int getGraceMinutes();

    int getGracePeriod();

    int getRefreshMinutes();

    int getRetryLimit();

    String getPackageName();

    String getProductCode();

    int getRetryCount();

    int getSyncMinutes();

    int getCacheMinutes();

    String getHost();

    int getPort();

    int getSessionTimeout();

    String getKeyName();

    int getMaxAttempts();

    int getTimeoutMillis();

    int getMaxRetries();

    int getPollMinutes();

    String getAppVersionName();

    int getVersionCode();

    int getLoginTimeout();

    boolean isEnabled();

    /**
     * Several version getters coexist (getVersionName, getAppVersion, getApplicationVersion,
     * getProductVersion, getAppVersionName), and nothing here states that any two of them return
     * the same value.
     */
    String getVersionName();
    String getAppVersion();
    int getApplicationId();
    String getApplicationName();
    String getApplicationVersion();
    String getProductVersion();
    String getSystemName();

    /**
     * The build carries a partner customization; getCustomization names it for links.
     */
    boolean isCustomized();
    String getCustomization();

    boolean isVersionCheckDisabled();
    boolean isAdditionalPermissionsEnabled();
    boolean isPartnerInfoDisabled();

    String getSupportLinkKey();
    String getStoreLinkKey();
    String getBaseUrl();
    String getUrlSuffix();
    String getReferrerActivationCodeParam();
    String getReferrerActivationCodeKey();

    boolean isTechEula();
    boolean isTechPreview();
    int techEulaVersion();
    int latestEulaVersion();
    int commonEulaVersion();

    /**
     * Returned as long, unlike getGraceMinutes and getGracePeriod, which return int.
     */
    long getGracePeriodMinutes();

    /**
     * The licence service id the activation request carries.
     */
    int getActivationParameters();
    String getSubscriptionTrackingData();
    /**
     * The application's part of a store order registration, written with its own runtime type.
     */
    Object getRequestInfo();

    /**
     * Rate Us limits are ints, except the average caller-info duration, which is a long in
     * milliseconds.
     */
    int getRateUsSpamNumbersThreshold();
    int getRateUsContactCardsThreshold();
    int getRateUsDelayMonths();
    long getRateUsMaxAverageCallerInfoDurationMs();
    int getRateUsRemindIntervalDays();
    int getRateUsEventsLifetimeDays();

    int getRoleCheckRetryCount();
    int getRoleCheckRetryDelay();

    /**
     * The remote-config timings are longs in minutes, unlike most other minute values here, which
     * are int.
     */
    long getRemoteConfigIntervalMinutes();
    long getRemoteConfigUpdatePeriodMinutes();
    long getRemoteConfigUpdateFlexMinutes();
}
