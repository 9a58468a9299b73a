/*
 * Holds the state for a screen where the user picks one of three popup modes. On each resume it
 * reads the stored mode through the subclass's readMode, checks permission code 2 and publishes a
 * list of three items and a permission flag. select writes a choice back through the callback the
 * subclass supplies. Subclasses decide only which setting is read and written.
 */
package com.dorrarex.whocalls.feature.settings.popup;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.core.d.b.PermissionChecker;
import com.dorrarex.whocalls.core.e.CallSettings;
import com.dorrarex.whocalls.core.e.PopupMode;
import com.dorrarex.whocalls.core.e.b.AgreementSettingsStorage;
import com.dorrarex.whocalls.core.e.b.AgreementType;
import com.dorrarex.whocalls.core.f.ResultCallback;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PopupSettingsSelectionViewModel extends ViewModel implements LifecycleObserver {

    @NonNull
    private final MutableLiveData<Boolean> permissionGranted = new MutableLiveData<>();
    @NonNull
    private final CallSettings settings;

    @NonNull
    private final AgreementSettingsStorage analytics;

    @NonNull
    private final PermissionChecker permissionChecker;

    public PopupSettingsSelectionViewModel(@NonNull CallSettings callSettings,
                                           @NonNull AgreementSettingsStorage analytics,
                                           @NonNull PermissionChecker permissionChecker) {
        this.settings = callSettings;
        this.analytics = analytics;
        this.permissionChecker = permissionChecker;
    }

    @NonNull
    public LiveData<List<PopupModeItem>> getItems() {
        return items;
    }

    /**
     * Has no value until the first resume, so observers see nothing before then.
     */
    @NonNull
    private final MutableLiveData<List<PopupModeItem>> items = new MutableLiveData<>();


    protected abstract ResultCallback<PopupMode> createSelectionStore(@NonNull CallSettings settings);

    /**
     * Writes the choice at once but does not rebuild items, so the list shows it only after the
     * next updateSettings.
     */
    public void select(PopupMode popupMode) {
        createSelectionStore(settings).onResult(popupMode);
    }

    @NonNull
    public LiveData<Boolean> getPermissionGranted() {
        return permissionGranted;
    }

    protected abstract PopupMode readMode(@NonNull CallSettings appStorage);

    public void requestContactsPermission() {
        analytics.open(AgreementType.PermissionExplanationContact, null);
    }

    /**
     * Both resume handlers use setValue, which must run on the main thread, where lifecycle
     * callbacks arrive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void updatePermission() {
        boolean granted = permissionChecker.hasPermission(2);
        permissionGranted.setValue(granted);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void updateSettings() {

        boolean permissionAvailable = permissionChecker.hasPermission(2);
        PopupMode selectedMode = readMode(settings);
        // This substitution is for display only, and the stored value is left unchanged. Example:
        // a stored ShowForUnknown with hasPermission(2) false gives ShowAlways marked and
        // ShowForUnknown unmarked.
        if (!permissionAvailable && selectedMode == PopupMode.ShowForUnknown) {
            selectedMode = PopupMode.ShowAlways;
        }

        // Only ShowForUnknown passes the permission result as its second argument. The third
        // argument marks the item equal to selectedMode, so at most one item is marked.
        PopupModeItem showAlways = new PopupModeItem(PopupMode.ShowAlways, true, selectedMode == PopupMode.ShowAlways);
        PopupModeItem showForUnknown = new PopupModeItem(PopupMode.ShowForUnknown, permissionAvailable, selectedMode == PopupMode.ShowForUnknown);
        PopupModeItem doNotShow = new PopupModeItem(PopupMode.DoNotShow, true, selectedMode == PopupMode.DoNotShow);

        // The order is fixed as ShowAlways, ShowForUnknown, DoNotShow.
        items.setValue(CollectionsKt.listOf(showAlways, showForUnknown, doNotShow));
    }
}
