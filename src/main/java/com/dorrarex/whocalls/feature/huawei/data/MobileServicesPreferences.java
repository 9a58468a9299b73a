package com.dorrarex.whocalls.feature.huawei.data;

/**
 * The selected service is the user's choice, the cached one is the last resolved result, and the
 * detected one is the last real service recorded.
 */
public interface MobileServicesPreferences {
    MobileServiceType getSelectedService();

    void setSelectedService(MobileServiceType service);

    boolean isHuaweiAvailable();

    boolean isGoogleAvailable();

    /**
     * Cached service of preferred service store
     */
    MobileServiceType getCachedService();

    void setCachedService(MobileServiceType mobileServiceType);

    MobileServiceType getDetectedService();

    void setDetectedService(MobileServiceType mobileServiceType);

    /*
     * Whether Huawei services are tried before Google ones when picking a default.
     */
    boolean isHuaweiPreferred();
}
