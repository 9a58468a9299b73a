package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationFragment;

/**
 * Dagger dependency injection for the license explanation screen.
 */
public interface LicenseExplanationComponent {
    /**
     * Fills the fragment's injected fields; call this before the fragment uses them.
     */
    void inject(LicenseExplanationFragment fragment);
}
