/*
 * Implements CallScreeningSettings: the role checks go to Platform and the global enabled flag
 * goes to SettingsStorage. The selected-app set lives only in memory on this instance. Per-app
 * changes act on the response object inside each CallDetailsWrapper, not on stored settings.
 */
package com.dorrarex.whocalls.feature.callscreening.data;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class CallScreeningRepositoryImpl implements CallScreeningSettings {
    private final SettingsStorage settingsStorage;
    private final Platform platform;
    /**
     * Starts as Kotlin's empty set; setSelectedApps swaps in the caller's set by reference.
     */
    private Set<CallDetailsWrapper> selectedApps = SetsKt.emptySet();

    public CallScreeningRepositoryImpl(Platform platform, SettingsStorage settingsStorage) {
        this.platform = platform;
        this.settingsStorage = settingsStorage;
    }

    @Override
    public boolean isRoleHeld() {
        return platform.isCallScreeningHeld();
    }

    @Override
    public boolean isRoleAvailable() {
        return platform.isCallScreeningAvailable();
    }

    @Override
    public Set<CallDetailsWrapper> getSelectedApps() {
        return selectedApps;
    }

    @Override
    public void setCallScreeningEnabled(boolean enabled) {
        settingsStorage.setCallScreeningEnabled(enabled);
    }

    @Override
    public void setAppScreeningEnabled(CallDetailsWrapper callDetailsWrapper, boolean enabled) {
        // Only the hold flag changes here; unlike setAppSelected, this does not call
        // onDetailsChanged.
        callDetailsWrapper.getResponse().setHold(enabled);
    }

    @Override
    public boolean isCallScreeningEnabled() {
        return settingsStorage.isCallScreeningEnabled();
    }

    @Override
    public void setSelectedApps(Set<CallDetailsWrapper> selected) {
        selectedApps = selected;
    }

    @Override
    public void setAppSelected(CallDetailsWrapper callDetailsWrapper, boolean selected) {
        // Deselecting leaves the response's ringing and hold flags unchanged; it does not
        // reset them.
        if (selected) {
            // Selecting an app turns on both ringing and hold before the response is applied
            // below.
            callDetailsWrapper.getResponse().setRinging(true);
            callDetailsWrapper.getResponse().setHold(true);
        }
        // The response is applied to the call details in either case
        callDetailsWrapper.getResponse().onDetailsChanged(callDetailsWrapper.getCallDetails());
    }
}
