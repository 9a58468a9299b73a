package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean switches kept in the application's "accessibility_settings" preferences.
 */
public final class SettingsBackend {
    private static final String PREFERENCES_NAME = "accessibility_settings";

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }
}
