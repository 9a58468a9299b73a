package com.dorrarex.whocalls.core.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.dorrarex.whocalls.core.platform.customization.CustomizationLoader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Config of the app build: the package's own values, fixed product settings and the partner
 * customization. The licence server address is taken from the system properties
 * whocalls.license.base_url and whocalls.license.url_suffix.
 */
public class PlatformConfig extends CustomizationConfigBase implements Config {

    private static final int RETRIES = 3;

    private final Context context;

    public PlatformConfig(Context context, CustomizationLoader customization) {
        super(customization);
        this.context = context;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override public String getKeyHash() { return ""; }
    // The product id the SDK is started with (SdkWrapperImpl).
    @Override public int getProductId() { return 1612; }
    @Override public int getMinLevel() { return 0; }
    @Override public String getApiKey() { return ""; }
    @Override public String getDefaultRegion() { return "US"; }
    @Override public boolean isPremium() { return false; }
    @Override public String getScheme() { return "https"; }
    @Override public int getMonthDays() { return 30; }
    @Override public int getWeekMinutes() { return (int) TimeUnit.DAYS.toMinutes(7); }
    @Override public int getDayMinutes() { return (int) TimeUnit.DAYS.toMinutes(1); }
    @Override public int getHalfDayMinutes() { return (int) TimeUnit.HOURS.toMinutes(12); }
    @Override public int getHourMinutes() { return (int) TimeUnit.HOURS.toMinutes(1); }
    @Override public String getCertificateHash() { return ""; }
    @Override public int getPeriodDays() { return getMonthDays(); }
    @Override public int getGraceMinutes() { return (int) getGracePeriodMinutes(); }
    @Override public int getGracePeriod() { return getGraceMinutes(); }
    @Override public int getRefreshMinutes() { return getDayMinutes(); }
    @Override public int getRetryLimit() { return RETRIES; }
    @Override public String getPackageName() { return context.getPackageName(); }
    @Override public String getProductCode() { return getProductName(); }
    @Override public int getRetryCount() { return RETRIES; }
    @Override public int getSyncMinutes() { return getHalfDayMinutes(); }
    @Override public int getCacheMinutes() { return getDayMinutes(); }
    @Override public String getHost() { return System.getProperty("whocalls.license.base_url", "https://"); }
    @Override public int getPort() { return 443; }
    @Override public int getSessionTimeout() { return (int) TimeUnit.SECONDS.toMillis(30); }
    @Override public String getKeyName() { return getPackageName(); }
    @Override public int getMaxAttempts() { return RETRIES; }
    @Override public int getTimeoutMillis() { return (int) TimeUnit.SECONDS.toMillis(30); }
    @Override public int getMaxRetries() { return RETRIES; }
    @Override public int getPollMinutes() { return getHourMinutes(); }
    @Override public String getAppVersionName() { return packageInfo().versionName; }
    @Override public int getVersionCode() { return packageInfo().versionCode; }
    @Override public int getLoginTimeout() { return getTimeoutMillis(); }
    @Override public boolean isEnabled() { return true; }
    @Override public String getVersionName() { return getAppVersionName(); }
    @Override public String getAppVersion() { return getAppVersionName(); }
    @Override public int getApplicationId() { return get().getApplicationId(); }
    @Override public String getApplicationName() { return getAppName(); }
    @Override public String getApplicationVersion() { return getAppVersionName(); }
    @Override public String getProductVersion() { return getAppVersionName(); }
    @Override public String getSystemName() { return "Android " + Build.VERSION.RELEASE; }

    @Override public boolean isCustomized() { return get().getName() != null && !get().getName().isEmpty(); }
    @Override public String getCustomization() { return get().getName(); }

    @Override public boolean isVersionCheckDisabled() { return false; }
    @Override public boolean isAdditionalPermissionsEnabled() { return false; }
    @Override public boolean isPartnerInfoDisabled() { return !isPartner(); }

    @Override public String getSupportLinkKey() { return "support"; }
    @Override public String getStoreLinkKey() { return "store"; }
    @Override public String getBaseUrl() { return getHost(); }
    @Override public String getUrlSuffix() { return System.getProperty("whocalls.license.url_suffix", "vendor.example/"); }
    @Override public String getReferrerActivationCodeParam() { return "activation_code"; }
    @Override public String getReferrerActivationCodeKey() { return "activationCode"; }

    @Override public boolean isTechEula() { return false; }
    @Override public boolean isTechPreview() { return false; }
    @Override public int techEulaVersion() { return 1; }
    @Override public int latestEulaVersion() { return 1; }
    @Override public int commonEulaVersion() { return 1; }

    @Override public long getGracePeriodMinutes() { return TimeUnit.DAYS.toMinutes(3); }
    @Override public int getActivationParameters() { return get().getActivationServiceId(); }
    // The install's AppsFlyer id, by which the order's subscription is tracked.
    @Override public String getSubscriptionTrackingData() { return AppsFlyerLib.getInstance().getAppsFlyerUID(context); }

    @Override
    public Object getRequestInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ProductId", getProductId());
        info.put("ApplicationId", getApplicationId());
        info.put("ApplicationVersion", getProductVersion());
        return info;
    }

    @Override public int getRateUsSpamNumbersThreshold() { return 3; }
    @Override public int getRateUsContactCardsThreshold() { return 3; }
    @Override public int getRateUsDelayMonths() { return 1; }
    @Override public long getRateUsMaxAverageCallerInfoDurationMs() { return TimeUnit.SECONDS.toMillis(2); }
    @Override public int getRateUsRemindIntervalDays() { return 7; }
    @Override public int getRateUsEventsLifetimeDays() { return getMonthDays(); }

    @Override public int getRoleCheckRetryCount() { return RETRIES; }
    // In minutes, as CallScreeningInteractorImpl reads it.
    @Override public int getRoleCheckRetryDelay() { return 1; }

    @Override public long getRemoteConfigIntervalMinutes() { return getHalfDayMinutes(); }
    @Override public long getRemoteConfigUpdatePeriodMinutes() { return getHalfDayMinutes(); }
    @Override public long getRemoteConfigUpdateFlexMinutes() { return getHourMinutes(); }
}
