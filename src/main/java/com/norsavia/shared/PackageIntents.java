package com.norsavia.shared;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Intents to open an installed package or the list of applications.
 */
public final class PackageIntents {

    private PackageIntents() {
    }

    /**
     * @return the package's launcher activity, or null when it has none
     */
    public static ComponentName resolveLaunchActivity(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null ? intent.getComponent() : null;
    }

    public static Intent createLaunchIntent(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(resolveLaunchActivity(context, packageName));
        return intent;
    }

    public static Intent createAppsListIntent() {
        return new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
    }
}
