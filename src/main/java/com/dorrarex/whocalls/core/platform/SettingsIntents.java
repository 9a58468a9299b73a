/*
 * Builds Intents for system settings screens. The app-details and overlay screens are addressed to
 * the app's package through a package URI, while the default-apps screen takes no data.
 */
package com.dorrarex.whocalls.core.platform;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class SettingsIntents {

    public static final Intent appDetailsSettings(Platform platform) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", platform.getPackageName(), null));
    }

    public static final Intent defaultAppsSettings(Platform platform) {
        return new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
    }

    public static final Intent overlayPermissionSettings(Platform platform) {
        // On devices this check flags, a vendor security-app action carrying the package name as
        // an extra replaces the standard overlay screen.
        if (platform.isMeizu()) {
            return new Intent("com.meizu.safe.security.SHOW_APPSEC")
                    .putExtra("packageName", platform.getPackageName());
        } else {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    .setData(Uri.fromParts("package", platform.getPackageName(), null));
        }
    }
}
