/*
 * Single instance method that returns the region string held by the SettingsStore singleton.
 */
package com.dorrarex.whocalls.internals;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import unnamed.SettingsStore;

@NotObfuscated
public class Utils {
    public String getHardwareIdHash() {
        return SettingsStore.getInstance().getRegion();
    }
}
