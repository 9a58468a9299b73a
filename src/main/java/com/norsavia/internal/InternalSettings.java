package com.norsavia.internal;

import com.norsavia.SdkBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The SDK's internal options, kept in internal_settings.properties in the bases folder.
 */
public final class InternalSettings {

    private static final InternalSettings sInstance = new InternalSettings();
    private static final String FILE_NAME = "internal_settings.properties";
    private static final String KEY_ENABLED = "enabled";

    private final Properties mProperties = new Properties();
    private final Options mOptions = new Options();

    private InternalSettings() {
    }

    public static InternalSettings getInstance() {
        return sInstance;
    }

    /**
     * Reads the stored options; a missing or unreadable file leaves the defaults.
     */
    public synchronized void load() {
        try (InputStream in = new FileInputStream(getFile())) {
            mProperties.load(in);
        } catch (IOException ignored) {
        }
    }

    public Options getOptions() {
        return mOptions;
    }

    private static File getFile() {
        return new File(SdkBase.getPathToBases(), FILE_NAME);
    }

    private synchronized void save() {
        try (OutputStream out = new FileOutputStream(getFile())) {
            mProperties.store(out, null);
        } catch (IOException ignored) {
        }
    }

    public final class Options {

        public boolean isEnabled() {
            return Boolean.parseBoolean(mProperties.getProperty(KEY_ENABLED, "false"));
        }

        public void setEnabled(boolean enabled) {
            mProperties.setProperty(KEY_ENABLED, String.valueOf(enabled));
            save();
        }
    }
}
