package com.norsavia.shared;

/**
 * Configuration code for native libraries
 */
public final class LibConfig {

    private static boolean initialized;
    private static final String[] serviceLibraries = new String[]{
            "app_services",
            "wh_services",
            "at_services",
            "rss_services",
    };

    private LibConfig() {
    }

    /**
     * Initializes LibConfig
     */
    public static synchronized void initialize(String nativeLibraryDir, String nativeCrashHandlingDir) {
        // Only the first successful call does any work; later calls are ignored even if they pass
        // other directories.
        if (!initialized) {
            NativeLibrariesManager.NativeLibLoader loader = NativeLibrariesManager.createLoader(nativeLibraryDir);
            // If no service library loads, the link error escapes before the loader is set and
            // before initialized is set, so a later call tries again.
            loadFirstAvailable(loader);
            NativeLibrariesManager.setLoader(loader);

            // Runs after loading because this native method lives in the loaded library.
            initializeSignalHandler(nativeCrashHandlingDir,
                    new String[]{
                            "libapp_services.so",
                            "librss_services.so"
                    });

            initialized = true;
        }
    }

    /**
     * Same as initialize: the native library folder ("" for the system path) and the crash-handling folder
     */
    public static void configure(String nativeLibraryDir, String nativeCrashHandlingDir) {
        initialize(nativeLibraryDir, nativeCrashHandlingDir);
    }

    /**
     * Loads the service library through the loader that NativeLibrariesManagerFactory set up
     */
    public static synchronized void loadServicesLib(NativeLibrariesManager.NativeLibLoader loader) {
        if (!initialized) {
            loadFirstAvailable(loader);
            initialized = true;
        }
    }

    /**
     * Loads the first service library that can be loaded, rethrows the last link error otherwise
     */
    public static void loadFirstAvailable(NativeLibrariesManager.NativeLibLoader loader) {
        UnsatisfiedLinkError error = null;
        // Order of serviceLibraries is the preference order; the first library that links wins.
        for (String libname : serviceLibraries) {
            try {
                loader.loadLibrary(libname);
                return;
            } catch (UnsatisfiedLinkError e) {
                error = e;
            }
        }
        throw error;
    }

    private static native void initializeSignalHandler(String outDir, String[] libs);
}
