package com.dorrarex.components.updater;

/**
 * Application data sent with an update request.
 */
public interface UpdaterDataSupplier {
    int getAppId();

    short getSessionId();

    String getInstallationId();

    String getAppVersion();

    String getLicenseNumber();

    String getArchitecture();

    String getLanguage();

    String getApplicationId();

    String getOs();

    String getTarget();
}
