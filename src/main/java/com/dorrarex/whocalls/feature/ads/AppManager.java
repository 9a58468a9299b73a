package com.dorrarex.whocalls.feature.ads;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers whether other apps are installed on the device.
 */
public class AppManager {
    private final Context context;

    public AppManager(Context context) {
        this.context = context;
    }

    public boolean isAppInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
