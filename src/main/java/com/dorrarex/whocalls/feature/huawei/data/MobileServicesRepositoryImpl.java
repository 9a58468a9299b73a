package com.dorrarex.whocalls.feature.huawei.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Lazy;

/**
 * Keeps the chosen, cached and detected mobile services in the preferences. Huawei services are
 * preferred when the app was installed from the Huawei store.
 */
public final class MobileServicesRepositoryImpl implements MobileServicesPreferences {
    private static final String KEY_SELECTED = "mobile_services_selected";
    private static final String KEY_CACHED = "mobile_services_cached";
    private static final String KEY_DETECTED = "mobile_services_detected";
    private static final String HUAWEI_STORE = "com.huawei.appmarket";

    private final Context context;
    private final Lazy<SharedPreferences> preferences;
    private final MobileServicesAvailability availability;

    public MobileServicesRepositoryImpl(Context context, Lazy<SharedPreferences> preferences,
                                        MobileServicesAvailability availability) {
        this.context = context;
        this.preferences = preferences;
        this.availability = availability;
    }

    @Override
    public MobileServiceType getSelectedService() {
        return read(KEY_SELECTED);
    }

    @Override
    public void setSelectedService(MobileServiceType service) {
        write(KEY_SELECTED, service);
    }

    @Override
    public boolean isHuaweiAvailable() {
        return availability.isHuaweiAvailable();
    }

    @Override
    public boolean isGoogleAvailable() {
        return availability.isGoogleAvailable();
    }

    @Override
    public MobileServiceType getCachedService() {
        return read(KEY_CACHED);
    }

    @Override
    public void setCachedService(MobileServiceType mobileServiceType) {
        write(KEY_CACHED, mobileServiceType);
    }

    @Override
    public MobileServiceType getDetectedService() {
        return read(KEY_DETECTED);
    }

    @Override
    public void setDetectedService(MobileServiceType mobileServiceType) {
        write(KEY_DETECTED, mobileServiceType);
    }

    @Override
    public boolean isHuaweiPreferred() {
        return HUAWEI_STORE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    private MobileServiceType read(String key) {
        int id = preferences.get().getInt(key, MobileServiceType.NOT_SET.getId());
        for (MobileServiceType type : MobileServiceType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return MobileServiceType.NOT_SET;
    }

    private void write(String key, MobileServiceType type) {
        preferences.get().edit().putInt(key, type.getId()).apply();
    }
}
