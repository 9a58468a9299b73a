package com.dorrarex.whocalls.core.platform;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.role.RoleManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Platform on a real Android device: build properties, system services and the call-screening
 * role.
 */
public class AndroidPlatform implements Platform {

    private final Context context;
    private final LocaleProvider localeProvider;

    public AndroidPlatform(Context context, LocaleProvider localeProvider) {
        this.context = context;
        this.localeProvider = localeProvider;
    }

    private static boolean isManufacturer(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains(name);
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getDisplayVersion() {
        return Build.DISPLAY;
    }

    @Override
    public String getOsName() {
        return "Android";
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The country of the SIM, else of the network, else of the user's locale; upper case.
     */
    @Override
    public String getRegionCode() {
        String region = null;
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            region = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(region)) {
                region = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(region)) {
            region = localeProvider.getLocale().getCountry();
        }
        return region.toUpperCase(Locale.US);
    }

    /**
     * MD5 of the Android id, as hex.
     */
    @Override
    public String getHardwareId() {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(getDeviceId().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceId() {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public String getInstallerPackage() {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    @Override
    public boolean isMotorola() {
        return isManufacturer("motorola");
    }

    @Override
    public boolean isMeizu() {
        return isManufacturer("meizu");
    }

    @Override
    public boolean isXiaomi() {
        return isManufacturer("xiaomi");
    }

    @Override
    public boolean isSamsung() {
        return isManufacturer("samsung");
    }

    @Override
    public SamsungInfo getHostInfo() {
        return new SamsungInfoImpl(context);
    }

    @Override
    public boolean isLenovo() {
        return isManufacturer("lenovo");
    }

    @Override
    public boolean isZte() {
        return isManufacturer("zte");
    }

    @Override
    public boolean isAsus() {
        return isManufacturer("asus");
    }

    @Override
    public boolean isHuaweiDevice() {
        return isManufacturer("huawei") || isManufacturer("honor");
    }

    /**
     * The call-screening role exists from Android Q on, where the role manager offers it.
     */
    @Override
    public boolean isCallScreeningAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        final RoleManager roleManager = context.getSystemService(RoleManager.class);
        return roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING);
    }

    @Override
    public boolean isCallScreeningHeld() {
        if (!isCallScreeningAvailable()) {
            return false;
        }
        return context.getSystemService(RoleManager.class).isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    /**
     * The intent asking the user for the call-screening role; null where there is no such role.
     */
    @Override
    public Intent createCallScreeningIntent() {
        if (!isCallScreeningAvailable()) {
            return null;
        }
        return context.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    }

    /**
     * The device can take calls: it has telephony.
     */
    @Override
    public boolean isAvailable() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @Override
    public void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void copyToClipboard(String text) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }

    @Override
    public boolean canDrawOverlays() {
        return isBelowApi23() || Settings.canDrawOverlays(context);
    }

    @Override
    public String getSecurityPatch() {
        return isBelowApi23() ? "" : Build.VERSION.SECURITY_PATCH;
    }

    @Override
    public boolean isBelowApi23() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @Override
    public boolean isBelowApi26() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    @Override
    public boolean isBelowApi28() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    @Override
    public boolean isBackgroundWorkAllowed() {
        if (isBelowApi28()) {
            return true;
        }
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager == null || !activityManager.isBackgroundRestricted();
    }

    @Override
    public boolean isBackgroundActivityAllowed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || canDrawOverlays();
    }

    @Override
    public boolean isIgnoringBatteryOptimizations() {
        if (isBelowApi23()) {
            return true;
        }
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    @Override
    public boolean isForegroundServiceAvailable() {
        return !isBelowApi26();
    }

    @Override
    public boolean isCallBlockingSupported() {
        return !isBelowApi28();
    }

    @Override
    public boolean isPopupHeadUpRequired() {
        return isXiaomi() || isMeizu();
    }

    @Override
    public boolean isPopupHeadUpPreferred() {
        return isHuaweiDevice();
    }

    @Override
    public String getTimeZoneName() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getLocaleTag() {
        return localeProvider.getLocale().toLanguageTag();
    }

    @Override
    public String getPlatformInfo() {
        return getOsName() + " " + getOsVersion() + " (API " + Build.VERSION.SDK_INT + "), "
                + Build.MANUFACTURER + " " + getDeviceModel();
    }
}
