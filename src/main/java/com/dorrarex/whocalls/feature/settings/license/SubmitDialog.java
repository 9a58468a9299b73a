/*
 * Stateless LicenseUtils singleton. The private constructor keeps INSTANCE the only instance.
 */
package com.dorrarex.whocalls.feature.settings.license;

public final class SubmitDialog extends LicenseUtils {

    public static final SubmitDialog INSTANCE = new SubmitDialog();

    private SubmitDialog() {
        super();
    }
}
