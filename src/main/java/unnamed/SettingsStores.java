package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The typed settings the engine reads and writes through SettingsWatcher, kept in the app's
 * shared preferences. Bytes, shorts and ints are stored as ints.
 */
public final class SettingsStores {
    private static final String STORE_NAME = "ksn_settings";

    private SettingsStores() {
    }

    public static TypedPreferences getPreferences() {
        return new SharedTypedPreferences(AppComponents.getAppContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE));
    }

    private static final class SharedTypedPreferences implements TypedPreferences {
        private final SharedPreferences preferences;

        SharedTypedPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        public boolean getBooleanOrByte(String key, byte bDefValue) {
            return getByte(key, bDefValue) != 0;
        }

        @Override
        public short getShortOrShort(String key, short defValue) {
            return (short) preferences.getInt(key, defValue);
        }

        @Override
        public byte getByte(String key, byte defValue) {
            return (byte) preferences.getInt(key, defValue);
        }

        @Override
        public boolean getBooleanOrShort(String key, short sDefValue) {
            return getShortOrShort(key, sDefValue) != 0;
        }

        @Override
        public boolean getBooleanOrInt(String key, int nDefValue) {
            return getInt(key, nDefValue) != 0;
        }

        @Override
        public long getLong(String key, long lDefValue) {
            return preferences.getLong(key, lDefValue);
        }

        @Override
        public boolean getBooleanOrLong(String key, long lDefValue) {
            return getLong(key, lDefValue) != 0;
        }

        @Override
        public int getInt(String key, int nDefValue) {
            return preferences.getInt(key, nDefValue);
        }

        @Override
        public String getString(String key, String defValue) {
            return preferences.getString(key, defValue);
        }

        @Override
        public boolean putByte(String key, byte value) {
            return preferences.edit().putInt(key, value).commit();
        }

        @Override
        public boolean putInt(String key, int value) {
            return preferences.edit().putInt(key, value).commit();
        }

        @Override
        public boolean putLong(String key, long value) {
            return preferences.edit().putLong(key, value).commit();
        }

        @Override
        public boolean putString(String key, String value) {
            return preferences.edit().putString(key, value).commit();
        }
    }
}
