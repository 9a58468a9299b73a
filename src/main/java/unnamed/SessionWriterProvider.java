package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Keeps SettingsStore's serialized data in the SDK's shared preferences, opened with the given
 * mode (4 is multi-process, as the SDK service may run in its own process).
 */
public final class SessionWriterProvider implements SettingsStorage2 {
    private static final String PREFERENCES_NAME = "sdk_settings";
    private static final String KEY_DATA = "settings_data";

    private final int mode;

    public SessionWriterProvider(int mode) {
        this.mode = mode;
    }

    private SharedPreferences getPreferences() {
        return AppComponents.getAppContext().getSharedPreferences(PREFERENCES_NAME, mode);
    }

    /**
     * Nothing saved yet is a failed load, so SettingsStore keeps its defaults.
     */
    @Override
    public void load(StreamSerializer serializer) throws IOException {
        String data = getPreferences().getString(KEY_DATA, null);
        if (data == null) {
            throw new IOException("No settings saved");
        }
        serializer.read(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
    }

    @Override
    public void save(StreamSerializer serializer) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.write(out);
        if (!getPreferences().edit().putString(KEY_DATA, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)).commit()) {
            throw new IOException("Settings were not written");
        }
    }
}
