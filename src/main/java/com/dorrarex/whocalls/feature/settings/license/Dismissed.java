/*
 * Stateless LicenseUtils singleton. The private constructor keeps INSTANCE unique.
 */
package com.dorrarex.whocalls.feature.settings.license;

public final class Dismissed extends LicenseUtils {

    public static final Dismissed INSTANCE = new Dismissed();

    private Dismissed() {
        super();
    }
}
