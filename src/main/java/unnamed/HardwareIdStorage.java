/*
 * Keeps device-identifier values in a private SharedPreferences file named by the caller: the
 * current hardware id with its source, MD5 and SHA-256 hash keys, two further ids and an
 * advertising-id flag. Each setter commits synchronously and returns this, so calls can be
 * chained. Each getter falls back to a default when its key was never written.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.components.utils.DeviceIds;

public class HardwareIdStorage implements HardwareIdStorage2 {

    private final SharedPreferences preferences;

    public HardwareIdStorage(Context context, String storeName) {
        // MODE_PRIVATE limits the file to this app, and storeName keeps it apart from other
        // preference files.
        preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    @Override
    public String getCurrentHardwareId() {
        // An empty string means no id has been stored yet.
        return preferences.getString("current_hardware_id", "");
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public HardwareIdStorage2 setCurrentHardware(HardwareId hardwareId) {
        // Id and source go into one edit, so they are committed together; commit blocks until the
        // write finishes, so a following read sees both new values.
        preferences.edit()
                .putString("current_hardware_id", hardwareId.idValue)
                .putString("current_hardware_source", hardwareId.source.name())
                .commit();
        return this;
    }

    @Override
    public void clear() {
    }

    @Override
    public String getSha256HashKey() {
        return preferences.getString("sha_256_hash_key", "");
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public HardwareIdStorage2 setMd5HashKey(String md5HashKey) {
        preferences.edit().putString("md5_hash_key", md5HashKey).commit();
        return this;
    }

    @Override
    public String getMd5HashKey() {
        return preferences.getString("md5_hash_key", "");
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public HardwareIdStorage2 setAsHardwareId(String hardwareId) {
        preferences.edit().putString("as_hardware_id_key", hardwareId).commit();
        return this;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public HardwareIdStorage2 setAsHashHardwareId(String hashHardwareId) {
        preferences.edit().putString("as_hash_hardware_id_key", hashHardwareId).commit();
        return this;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public HardwareIdStorage2 setSha256HashKey(String sha256HashKey) {
        preferences.edit().putString("sha_256_hash_key", sha256HashKey).commit();
        return this;
    }

    @Override
    public DeviceIds.DeviceIdSource getCurrentHardwareSource() {
        // Reads back the enum name stored by setCurrentHardware and defaults to Unknown; valueOf
        // throws IllegalArgumentException if the stored text is not a DeviceIdSource constant
        // name.
        return DeviceIds.DeviceIdSource.valueOf(
                preferences.getString("current_hardware_source", DeviceIds.DeviceIdSource.Unknown.name())
        );
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public HardwareIdStorage2 setUseAdvId(boolean useAdvId) {
        preferences.edit().putBoolean("use_adv_id", useAdvId).commit();
        return this;
    }

    @Override
    public boolean isUseAdvId() {
        // Defaults to false, so the advertising id stays off until it is set.
        return preferences.getBoolean("use_adv_id", false);
    }

    @Override
    public String getAsHashHardwareId() {
        return preferences.getString("as_hash_hardware_id_key", "");
    }

    @Override
    public String getAsHardwareId() {
        return preferences.getString("as_hardware_id_key", "");
    }
}
