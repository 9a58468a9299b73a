/*
 * Stateless LicenseUtils singleton. The private constructor keeps INSTANCE unique.
 */
package com.dorrarex.whocalls.feature.settings.license;

public final class InProgress extends LicenseUtils {

    public static final InProgress INSTANCE = new InProgress();

    private InProgress() {
        super();
    }
}
