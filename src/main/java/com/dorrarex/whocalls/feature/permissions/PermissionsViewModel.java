/*
 * Builds the permission list the screen observes and routes item taps to the screen for each
 * permission type. On every ON_START it rereads the repository, so each start reflects current
 * state. items mixes PermissionItem entries with at most one PermissionsSeparator, which is why
 * its element type is Object.
 */
package com.dorrarex.whocalls.feature.permissions;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.platform.navigation.Router;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PermissionsViewModel extends ViewModel implements LifecycleObserver {
    private final MutableLiveData<List<Object>> items;
    private final PermissionListRepository repository;
    private final Router router;

    public PermissionsViewModel(PermissionListRepository repository, Router router) {
        this.repository = repository;
        this.router = router;

        this.items = new MutableLiveData<>();
    }

    public final MutableLiveData<List<Object>> getItems() {
        return items;
    }

    /**
     * Each type opens exactly one screen and the default branch does nothing. The activity is
     * passed on only for CONTACTS.
     */
    public final void openPermissionScreen(Activity activity, PermissionType permissionType) {
        switch (permissionType) {
            case OVERLAY:
                router.moveTo(ScreenProvider.PermissionScreens.popupPermissionScreen(false));
                break;
            case BATTERY_OPTIMIZATION:
                router.moveTo(ScreenProvider.PermissionScreens.incomingCallPermissionScreen());
                break;
            case FOREGROUND:
                router.moveTo(ScreenProvider.PermissionScreens.spamAlertPermissionScreen());
                break;
            case CONTACTS:
                router.moveTo(ScreenProvider.PermissionScreens.contactsPermissionScreen(activity, false));
                break;
            case PROBLEM_DEVICE:
                router.moveTo(ScreenProvider.PermissionScreens.problemDeviceScreen());
                break;
            case CALL_SCREENING:
                router.moveTo(ScreenProvider.PermissionScreens.frwCallScreeningRoleScreen(false));
                break;
            default:
                break;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        List<Object> listWithSeparator;
        int separatorPosition;
        // GrantedComparator orders false before true and sortedWith is stable. Items that are not
        // granted therefore come first, and each group keeps the repository's order.
        List<PermissionItem> list = CollectionsKt.sortedWith(repository.getPermissionItems(), new GrantedComparator<PermissionItem>());

        // The separator goes before the first granted item
        Iterator<PermissionItem> iterator = list.iterator();
        // The position stays -1 when no item is granted, which leaves the separator out. If every
        // item is granted it becomes 0 and the separator leads the list.
        separatorPosition = -1;
        int counter = 0;
        while (iterator.hasNext()) {
            if (iterator.next().isGranted()) {
                separatorPosition = counter;
                break;
            }
            counter++;
        }

        listWithSeparator = CollectionsKt.<Object>toMutableList(list);

        // Example: the sorted list [OVERLAY not granted, CONTACTS not granted, PROBLEM_DEVICE
        // granted] gives position 2, so the result is [OVERLAY, CONTACTS, separator,
        // PROBLEM_DEVICE].
        if (separatorPosition != -1) listWithSeparator.add(separatorPosition, new PermissionsSeparator());
        // setValue publishes at once and must be called on the main thread.
        items.setValue(listWithSeparator);
    }
}
