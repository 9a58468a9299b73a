package com.dorrarex.whocalls.feature.incompatibleapps;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.ads.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps, out of the known incompatible packages, that the user is asked to remove.
 */
public final class IncompatibleAppsInfoImpl implements IncompatibleAppsInfo {
    private final IncompatiblePackagesProvider incompatiblePackagesProvider;
    private final AppManager appManager;

    public IncompatibleAppsInfoImpl(IncompatiblePackagesProvider incompatiblePackagesProvider, AppManager appManager,
                                    Config config) {
        this.incompatiblePackagesProvider = incompatiblePackagesProvider;
        this.appManager = appManager;
    }

    @Override
    public boolean hasIncompatibleApps() {
        return !getIncompatibleApps().isEmpty();
    }

    @Override
    public List<String> getIncompatibleApps() {
        List<String> installed = new ArrayList<>();
        for (String packageName : incompatiblePackagesProvider.getIncompatiblePackages()) {
            if (appManager.isAppInstalled(packageName)) {
                installed.add(packageName);
            }
        }
        return installed;
    }
}
