package com.norsavia.shared;

public class VersionInfo {
    private final String version;
    private final int major;
    private final int minor;
    private final int micro;
    private final int build;

    public VersionInfo(String version) {
        this.version = version;
        String[] versionArr = version.split("\\.");
        major = parseSegment(versionArr, 0);
        minor = normalizeMinor(parseSegment(versionArr, 1));
        micro = parseSegment(versionArr, 2);
        build = parseSegment(versionArr, 3);
    }

    /**
     * Missing or non-numeric segments become 0, e.g. "5.x" gives 5.0.0.0.
     */
    private static int parseSegment(String[] versionArr, int position) {
        int segment = 0;
        try {

            if (versionArr.length > position) {
                segment = Integer.parseInt(versionArr[position]);
            }
        } catch (NumberFormatException ignored) {
            // Leave segment 0
        }
        return segment;
    }

    public boolean isAtLeast(int major, int minor, int micro, int build) {
        // Compares segments in order, so an equal version counts as at least, e.g. "1.2" passes
        // isAtLeast(1, 2, 0, 0).
        return this.major > major
                || (this.major == major && this.minor > minor)
                || (this.major == major && this.minor == minor && this.micro > micro)
                || (this.major == major && this.minor == minor && this.micro == micro && this.build >= build);
    }

    @Override
    public String toString() {
        return version;
    }

    // Minor values 101..109 are treated as 1..9
    private static int normalizeMinor(int minor) {
        // e.g. "11.102.4" has minor 2.
        if (minor > 100 && minor < 110) {
            return minor - 100;
        }

        return minor;
    }
}
