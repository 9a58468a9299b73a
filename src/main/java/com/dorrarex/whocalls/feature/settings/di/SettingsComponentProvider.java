/*
 * Lets callers fetch the SettingsComponent without knowing which object builds it.
 */
package com.dorrarex.whocalls.feature.settings.di;

public interface SettingsComponentProvider {
    SettingsComponent getSettingsComponent();
}
