/*
 * Sends a file's type, reputation, verdict and data to native code. Each of the three helpers
 * fixes its own verdict string and passes 0 for the flags and reserved values.
 */
package com.dorrarex.components.statistics.wav;

public final class WavStatisticsSender {
    public static native boolean send(String type, String reputation, String verdict, byte[] data, String path, int flags, long reserved, long product);

    /**
     * Each helper returns the native boolean unchanged.
     */
    public static boolean sendBlocked(String type, String reputation, byte[] data, String path, long product) {
        return send(type, reputation, "UFO:(blocked)", data, path, 0, 0, product);
    }

    public static boolean sendAdware(String type, String reputation, byte[] data, String path, long product) {
        return send(type, reputation, "UFO:(blocked.adware)", data, path, 0, 0, product);
    }

    public static boolean sendOther(String type, String reputation, byte[] data, String path, long product) {
        return send(type, reputation, "UFO:(blocked.other)", data, path, 0, 0, product);
    }
}
