package unnamed;

/**
 * Holds the process-wide scan options that the service locator hands to the native side.
 */
public final class ScanOptionsProvider {
    private static volatile ScanOptions scanOptions;

    private ScanOptionsProvider() {
    }

    /**
     * Null until setScanOptions is called.
     */
    public static ScanOptions getScanOptions() {
        return scanOptions;
    }

    public static void setScanOptions(ScanOptions options) {
        scanOptions = options;
    }
}
