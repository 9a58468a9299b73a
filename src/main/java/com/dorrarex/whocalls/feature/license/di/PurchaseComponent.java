/*
 * Injection entry point that fills the dependencies of a BaseLicenseFragment.
 */
package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.license.presentation.fragment.BaseLicenseFragment;

public interface PurchaseComponent {
    void inject(BaseLicenseFragment fragment);
}
