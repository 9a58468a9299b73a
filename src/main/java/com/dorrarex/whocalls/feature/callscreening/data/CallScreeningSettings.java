/*
 * Contract for call-screening settings: role availability and holding, a global enabled flag, and
 * a set of selected apps whose flags are set through CallDetailsWrapper.
 */
package com.dorrarex.whocalls.feature.callscreening.data;

import java.util.Set;

public interface CallScreeningSettings {

    boolean isRoleHeld();

    boolean isRoleAvailable();

    Set<CallDetailsWrapper> getSelectedApps();

    void setCallScreeningEnabled(boolean enabled);

    void setAppScreeningEnabled(CallDetailsWrapper callDetailsWrapper, boolean enabled);

    boolean isCallScreeningEnabled();

    void setSelectedApps(Set<CallDetailsWrapper> selected);

    void setAppSelected(CallDetailsWrapper callDetailsWrapper, boolean selected);
}
