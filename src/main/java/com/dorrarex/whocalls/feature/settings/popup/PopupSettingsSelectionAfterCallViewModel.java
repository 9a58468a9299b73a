/*
 * Binds the shared popup-mode selection logic to the after-call setting. The current mode is read
 * with getAfterCallPopupMode, and a chosen mode is written through setAfterCallPopupMode. The base
 * class builds the item list, checks the permission and refreshes on resume.
 */
package com.dorrarex.whocalls.feature.settings.popup;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.core.d.b.PermissionChecker;
import com.dorrarex.whocalls.core.e.CallSettings;
import com.dorrarex.whocalls.core.e.PopupMode;
import com.dorrarex.whocalls.core.e.b.AgreementSettingsStorage;
import com.dorrarex.whocalls.core.f.ResultCallback;

import javax.inject.Inject;

public class PopupSettingsSelectionAfterCallViewModel extends PopupSettingsSelectionViewModel {

    @Inject
    public PopupSettingsSelectionAfterCallViewModel(@NonNull CallSettings callSettings,
                                                    @NonNull AgreementSettingsStorage analytics,
                                                    @NonNull PermissionChecker permissionChecker) {
        super(callSettings, analytics, permissionChecker);
    }

    @Override
    protected ResultCallback<PopupMode> createSelectionStore(@NonNull CallSettings settings) {
        // The reference is bound to the given settings object, and the base class asks for a fresh
        // one on every select call.
        return settings::setAfterCallPopupMode;
    }

    @Override
    protected PopupMode readMode(@NonNull CallSettings callSettings) {
        return callSettings.getAfterCallPopupMode();
    }
}
