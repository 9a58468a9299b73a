package com.norsavia.shared;

import android.text.TextUtils;

public abstract class NativeLibrariesManager {

    public interface NativeLibLoader {

        /**
         * Loads a library with a given name
         */
        void loadLibrary(String name);

        /**
         * Directory containing library files, may be null
         */
        String getDirectory();
    }

    private static NativeLibLoader loader;

    public static NativeLibLoader createLoader(String nativeLibraryDir) {
        // A null or empty directory selects system loading; anything else loads from that
        // directory.
        return TextUtils.isEmpty(nativeLibraryDir)
                ? new SystemLibraryLoader()
                : new DirectoryLibraryLoader(nativeLibraryDir);
    }

    public static void setLoader(NativeLibLoader loader) {
        NativeLibrariesManager.loader = loader;
    }

    /**
     * Throws until setLoader has been called; LibConfig.initialize does this after a service
     * library loads.
     */
    public static NativeLibLoader getLoader() {
        if (loader == null) {
            throw new RuntimeException("NativeLibrariesManagerFactory was not called");
        }
        return loader;
    }
}
