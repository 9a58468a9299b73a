/*
 * Builds an AccessibilityConfig for the given context, backed by a new SettingsBackend.
 */
package unnamed;

import android.content.Context;

public final class ComponentFactory2 {
    public static AccessibilityOptions create(Context context) {
        return new AccessibilityConfig(context, new SettingsBackend());
    }
}
