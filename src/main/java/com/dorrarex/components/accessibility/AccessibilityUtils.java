package com.dorrarex.components.accessibility;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads the system accessibility settings.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * @param componentName "package/class" name of the service, as in the system setting
     * @return true when the service is in the list of enabled accessibility services
     */
    public static boolean isServiceEnabled(Context context, String componentName) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (services == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        for (String service : splitter) {
            if (service.equalsIgnoreCase(componentName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true when accessibility is switched on globally
     */
    public static boolean isAccessibilityEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }
}
