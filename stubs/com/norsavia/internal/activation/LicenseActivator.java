package com.norsavia.internal.activation;

/**
 * Stand-in for the SDK's licence ticket verifier, which checks the CMS signature of an activation ticket against
 * the maker's certificates in its native library and can't be had. Like the licence server it serves, it refuses:
 * no ticket verifies and none unwraps.
 */
public final class LicenseActivator {

    private LicenseActivator() {
    }

    public static boolean verifyCms(byte[] cms, String[] emailsAndPhones, long validationDate) {
        return false;
    }

    public static byte[] extractCms(byte[] activationTicket) {
        return null;
    }
}
