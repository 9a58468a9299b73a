package com.dorrarex.whocalls.core.platform;

import android.content.Intent;
import android.view.View;

public interface Platform {

    String getDeviceModel();

    String getOsVersion();

    String getDisplayVersion();

    String getOsName();

    String getPackageName();

    String getRegionCode();

    String getHardwareId();

    String getInstallerPackage();

    boolean isMotorola();

    boolean isMeizu();

    boolean isXiaomi();

    boolean isSamsung();

    SamsungInfo getHostInfo();

    boolean isLenovo();

    boolean isZte();

    boolean isAsus();

    boolean isCallScreeningAvailable();

    boolean isAvailable();

    void hideKeyboard(View view);

    void copyToClipboard(String text);

    boolean canDrawOverlays();

    Intent createCallScreeningIntent();

    boolean isCallScreeningHeld();

    String getSecurityPatch();

    boolean isHuaweiDevice();

    boolean isBelowApi23();

    /**
     * PermissionsRepositoryImpl adds ANSWER_PHONE_CALLS to the call group only when this returns
     * false, and caches the resulting set.
     */
    boolean isBelowApi26();

    boolean isBelowApi28();

    /**
     * Background work runs unless the user has restricted the app's background activity.
     */
    boolean isBackgroundWorkAllowed();

    /**
     * Activities may start from the background before Android Q, later only with the overlay
     * permission.
     */
    boolean isBackgroundActivityAllowed();

    boolean isIgnoringBatteryOptimizations();

    boolean isForegroundServiceAvailable();

    /**
     * The telecom service can end calls (Android P and later).
     */
    boolean isCallBlockingSupported();

    /**
     * Head-up notifications are shown as the app's own popup on ROMs that hide them.
     */
    boolean isPopupHeadUpRequired();

    boolean isPopupHeadUpPreferred();

    String getDeviceId();

    String getTimeZoneName();

    String getLocaleTag();

    /**
     * One line naming the OS version and the device, for support logs.
     */
    String getPlatformInfo();
}
