/*
 * Decides whether the first-run onboarding flow (FRW) must be shown by combining three checks:
 * stored first-launch state, EULA acceptance and a permission group. It also exposes the settings
 * storage it was built with.
 */
package com.dorrarex.whocalls.feature.frw;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.eula.EulaManager;

public final class FrwGuardian {
    private final SettingsStorage settingsStorage;
    private final EulaManager eulaManager;
    private final PermissionsRepository permissionsRepository;

    public FrwGuardian(SettingsStorage settingsStorage, EulaManager eulaManager, PermissionsRepository permissionsRepository) {
        this.settingsStorage = settingsStorage;
        this.eulaManager = eulaManager;
        this.permissionsRepository = permissionsRepository;
    }

    // FRW is needed until it is finished, the EULA is accepted and the required permissions are granted.
    public final boolean needsFrwOnboarding() {
        // The || operators short-circuit on the first missing step. For example, if first launch
        // is finished but the EULA is not accepted, the method returns true without querying
        // permissionsRepository. It returns false only when all three checks pass.
        return !settingsStorage.isFirstLaunchFinished() || !eulaManager.isEulaAccepted() || !permissionsRepository.hasPermissionGroup(0);
    }

    public final SettingsStorage getSettingsStorage() {
        return settingsStorage;
    }
}
