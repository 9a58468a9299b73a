/*
 * Declares the one injection entry point for a SettingsFragment.
 */
package com.dorrarex.whocalls.feature.settings.main.di;

import com.dorrarex.whocalls.feature.settings.main.view.SettingsFragment;

public interface MainSettingsComponent {
    void inject(SettingsFragment fragment);
}
