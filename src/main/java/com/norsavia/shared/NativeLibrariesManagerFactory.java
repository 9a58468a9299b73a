package com.norsavia.shared;

/**
 * Sets up the process-wide native library loader: a folder, or the system path when the folder is empty.
 */
public final class NativeLibrariesManagerFactory {

    private NativeLibrariesManagerFactory() {
    }

    public static synchronized void init(String nativeLibraryDir) {
        NativeLibrariesManager.setLoader(NativeLibrariesManager.createLoader(nativeLibraryDir));
    }

    public static NativeLibrariesManager.NativeLibLoader getInstance() {
        return NativeLibrariesManager.getLoader();
    }
}
