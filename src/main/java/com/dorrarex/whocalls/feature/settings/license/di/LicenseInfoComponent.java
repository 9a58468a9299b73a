/*
 * Declares the one injection entry point for a LicenseInfoFragment.
 */
package com.dorrarex.whocalls.feature.settings.license.di;

import com.dorrarex.whocalls.feature.settings.license.view.LicenseInfoFragment;

public interface LicenseInfoComponent {
    void inject(LicenseInfoFragment fragment);
}
