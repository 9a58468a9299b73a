package com.norsavia.license;

/**
 * Thrown when the SDK has no valid license or the license has expired.
 */
public class SdkLicenseViolationException extends Exception {

    public SdkLicenseViolationException(String message) {
        super(message);
    }
}
