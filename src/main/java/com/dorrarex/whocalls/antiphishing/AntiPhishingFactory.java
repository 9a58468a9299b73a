package com.dorrarex.whocalls.antiphishing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.shared.LibConfig;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.File;

import unnamed.DeviceInfo2;

/**
 * Factory for obtaining anti-phishing instances
 */
@PublicAPI
public final class AntiPhishingFactory {

    /**
     * Creates and initializes an instance of UrlChecker with default directories.
     *
     * @param appContext the application context
     * @return an instance of UrlChecker
     */
    public static UrlChecker create(@NonNull Context appContext) throws SdkLicenseViolationException {
        // Same as createWithDirs with both directories null.
        return createWithDirs(appContext, null, null);
    }

    /**
     * Creates and initializes an instance of UrlChecker
     *
     * @param appContext the application context
     * @param basesDir directory for database files; if null, the app's "bases" directory is used
     * @param libDir directory of native library files; may be null
     * @return an instance of UrlChecker
     */
    public static UrlChecker createWithDirs(@NonNull Context appContext, @Nullable File basesDir, @Nullable File libDir)
            throws SdkLicenseViolationException{
        // getDir creates the private "bases" directory when it does not exist yet.
        File basesPath = basesDir != null ? basesDir : appContext.getDir("bases", Context.MODE_PRIVATE);
        // A null libDir is passed on as an empty path, not as null.
        LibConfig.initialize(libDir != null ? libDir.getAbsolutePath() : "", basesPath.getAbsolutePath());
        // Every call runs these initializers again and returns a new checker with a new client.
        ServiceLocator.initialize();
        DeviceInfo2 client = new DeviceInfo2(appContext);
        return new UrlCheckerImpl(client);
    }
}
