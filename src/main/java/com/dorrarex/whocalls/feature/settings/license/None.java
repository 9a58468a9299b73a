/*
 * Stateless LicenseUtils singleton. The private constructor keeps INSTANCE unique.
 */
package com.dorrarex.whocalls.feature.settings.license;

public final class None extends LicenseUtils {

    public static final None INSTANCE = new None();

    private None() {
        super();
    }
}
