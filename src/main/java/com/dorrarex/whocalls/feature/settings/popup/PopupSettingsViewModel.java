/*
 * Backs the popup settings summary screen. On every start it copies into LiveData the
 * popup-enabled flag from popupSettingsStorage, both popup modes from settings, and the permission
 * state. The constructor seeds the permission flag so it has a value before the first start. The
 * open methods pass a screen type to analytics.open, and openBrowser delegates to navigator.
 */
package com.dorrarex.whocalls.feature.settings.popup;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.core.e.CallSettings;
import com.dorrarex.whocalls.core.e.LegalInfoProvider;
import com.dorrarex.whocalls.core.e.PermissionStateProvider;
import com.dorrarex.whocalls.core.e.PlatformInfo;
import com.dorrarex.whocalls.core.e.PopupMode;
import com.dorrarex.whocalls.core.e.b.AgreementSettingsStorage;
import com.dorrarex.whocalls.core.e.b.AgreementType;

import javax.inject.Inject;

import timber.log.Timber;

public class PopupSettingsViewModel extends ViewModel implements LifecycleObserver {

    @NonNull
    private final PlatformInfo popupSettingsStorage;
    @NonNull
    private final AgreementSettingsStorage analytics;
    @NonNull
    private final CallSettings settings;
    @NonNull
    private final LegalInfoProvider navigator;
    /**
     * Read both in the constructor and on every start.
     */
    @NonNull
    private final PermissionStateProvider permissionStateProvider;

    /**
     * popupEnabled and the two mode fields hold no value until updateValues first runs.
     */
    @NonNull
    private final MutableLiveData<Boolean> popupEnabled = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PopupMode> incomingCallMode = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PopupMode> afterCallMode = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> permissionGranted = new MutableLiveData<>();

    @Inject
    public PopupSettingsViewModel(@NonNull PlatformInfo popupSettingsStorage,
                                  @NonNull AgreementSettingsStorage analytics,
                                  @NonNull CallSettings settings,
                                  @NonNull LegalInfoProvider navigator,
                                  @NonNull PermissionStateProvider permissionStateProvider) {
        this.popupSettingsStorage = popupSettingsStorage;
        this.analytics = analytics;
        this.settings = settings;
        this.navigator = navigator;
        this.permissionStateProvider = permissionStateProvider;
        // Initial value; it is read again on every start, so a permission granted later shows up
        // when the user comes back.
        permissionGranted.setValue(permissionStateProvider.isGranted());
    }

    @NonNull
    public LiveData<Boolean> getPopupEnabled() {
        return popupEnabled;
    }

    @NonNull
    public LiveData<PopupMode> getIncomingCallMode() {
        return incomingCallMode;
    }

    @NonNull
    public LiveData<PopupMode> getAfterCallMode() {
        return afterCallMode;
    }

    @NonNull
    public LiveData<Boolean> getPermissionGranted() {
        return permissionGranted;
    }

    public void openIncomingCallSettings() {
        // Nothing comes back from this call; the new mode is read again by updateValues on the
        // next start.
        analytics.open(AgreementType.PopupSettingsSelectionIncomingCall, null);
    }

    public void openAfterCallSettings() {
        analytics.open(AgreementType.PopupSettingsSelectionAfterCall, null);
    }

    public void openBrowser(){
        // The first argument is passed as true. If opening fails, the callback only logs at debug
        // level through Timber, and nothing reaches the view.
        navigator.openInBrowser(true, throwable -> Timber.d("There is not browser installed."));
    }

    /**
     * Runs on every start, so changes made on the selection screens appear when the user comes
     * back here. The permission flag is refreshed as well.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void updateValues() {
        // Uses setValue, so this must run on the main thread, where lifecycle events are
        // delivered.
        popupEnabled.setValue(popupSettingsStorage.isPopupEnabled());
        // Both modes are published exactly as stored, without the permission-based substitution
        // that PopupSettingsSelectionViewModel applies.
        incomingCallMode.setValue(settings.getIncomingCallPopupMode());
        afterCallMode.setValue(settings.getAfterCallPopupMode());
        permissionGranted.setValue(permissionStateProvider.isGranted());
    }
}
