/*
 * Answers permission questions for the permission screens by combining four sources: Platform
 * capability checks, Availability's problem-device flag, flags stored in SettingsStorage, and
 * PermissionsRepository's group checks. Nothing is cached. Each call re-queries these sources, so
 * results change as soon as a setter writes or the system state moves. getPermissionItems builds
 * the list the screen shows, getMissingPermissions filters that list, and isAllGranted combines
 * the private ready checks.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import java.util.ArrayList;
import java.util.List;

public final class PermissionListRepositoryImpl implements PermissionListRepository {
    private final Platform platform;
    private final Availability device;
    private final SettingsStorage settings;
    private final PermissionsRepository permissionsRepository;

    public PermissionListRepositoryImpl(Platform platform,
                                        Availability device,
                                        SettingsStorage settings,
                                        PermissionsRepository permissionsRepository) {
        this.platform = platform;
        this.device = device;
        this.settings = settings;
        this.permissionsRepository = permissionsRepository;
    }

    @Override
    public boolean isAllGranted() {
        // All five checks must pass, and && stops at the first one that fails, so the later
        // platform and settings reads are skipped.
        return isOverlayReady() && isProblemDeviceReady() && isContactsReady()
                && isForegroundReady() && isBatteryReady();
    }

    @Override
    public boolean isProblemDeviceHandled() {
        return settings.isProblemDeviceHandled();
    }

    @Override
    public boolean shouldShowPermissions() {
        // && binds tighter than ||, so this reads as isAllGranted() && ((contacts handled && no
        // hasPermissionGroup(2)) || (foreground service enabled && no hasPermissionGroup(2)) ||
        // problem device handled).
        return isAllGranted() &&
                (isContactsHandled() && !permissionsRepository.hasPermissionGroup(2) ||
                        isForegroundServiceEnabled() && !permissionsRepository.hasPermissionGroup(2)
                        || isProblemDeviceHandled());
    }

    @Override
    public void setContactsHandled(boolean value) {
        settings.setContactsHandled(value);
    }

    @Override
    public boolean isContactsHandled() {
        return settings.isContactsHandled();
    }

    @Override
    public List<PermissionItem> getPermissionItems() {
        // A new list is built on each call, in the order of the checks below. OVERLAY,
        // BATTERY_OPTIMIZATION and CALL_SCREENING are added only when their check fails, always
        // with false. FOREGROUND, CONTACTS and PROBLEM_DEVICE take the stored handled flag as
        // their second argument. The list is empty when no check adds an item.
        List<PermissionItem> list = new ArrayList<>();

        // Add permissions which need to be granted
        if (!platform.canDrawOverlays())
            list.add(new PermissionItem(PermissionType.OVERLAY, false));
        // Either ignoring battery optimizations or allowing background activity is enough to leave
        // this item out.
        if (!platform.isIgnoringBatteryOptimizations() && !platform.isBackgroundActivityAllowed())
            list.add(new PermissionItem(PermissionType.BATTERY_OPTIMIZATION, false));
        if (!isBatteryReady())
            list.add(new PermissionItem(PermissionType.CALL_SCREENING, false));
        if (!isCallScreeningEnabled())
            list.add(new PermissionItem(PermissionType.FOREGROUND, isForegroundServiceEnabled()));
        // The contacts item stays listed while hasPermissionGroup(2) is false, even after it is
        // marked handled, and the handled flag goes in as its second argument.
        if (!permissionsRepository.hasPermissionGroup(2))
            list.add(new PermissionItem(PermissionType.CONTACTS, isContactsHandled()));

        // Add problem devices
        if (device.isProblemDevice())
            list.add(new PermissionItem(PermissionType.PROBLEM_DEVICE, isProblemDeviceHandled()));

        return list;
    }

    @Override
    public boolean isForegroundServiceEnabled() {
        return settings.isForegroundServiceEnabled();
    }

    @Override
    public void setPermissionsFlowCompleted(boolean value) {
        settings.setPermissionsFlowCompleted(
                value);

    }

    @Override
    public List<PermissionItem> getMissingPermissions() {
        List<PermissionItem> list = new ArrayList<>();
        // Keeps only items whose isGranted() is false, in their original order.
        for (PermissionItem item : getPermissionItems()) {
            if (!item.isGranted()) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public boolean isCallScreeningEnabled() {
        // The stored setting matters only where a foreground service is available; elsewhere this
        // returns true.
        return !platform.isForegroundServiceAvailable() || settings.isCallScreeningEnabled();
    }

    @Override
    public void setCallScreeningEnabled(boolean value) {
        settings.setCallScreeningEnabled(value);
    }

    @Override
    public void setProblemDeviceHandled(boolean value) {
        settings.setProblemDeviceHandled(value);
    }

    /**
     * Verify if the foreground step is done or not needed on the current platform
     *
     * @return boolean
     */
    private boolean isForegroundReady() {
        return isCallScreeningEnabled() || !platform.isForegroundServiceAvailable() || isForegroundServiceEnabled();
    }

    /**
     * Verify if the call screening role is held where call screening is supported
     *
     * @return boolean
     */
    private boolean isBatteryReady() {
        return !platform.isCallScreeningAvailable() || platform.isCallScreeningHeld();
    }

    /**
     * Verify if permission for Contacts is handled or granted
     *
     * @return boolean
     */
    private boolean isContactsReady() {
        return isContactsHandled()
                || permissionsRepository.hasPermissionGroup(2);
    }

    /**
     * Verify is Overlay permission is handled properly
     *
     * @return boolean
     */
    private boolean isOverlayReady() {
        // Both conditions are required, so canDrawOverlays alone does not make the overlay step
        // ready.
        return platform.canDrawOverlays() && platform.isBackgroundActivityAllowed();
    }

    /**
     * Verify is problem device was handled, assume device is OK by default
     *
     * @return boolean
     */
    private boolean isProblemDeviceReady() {
        // Devices not flagged as problem devices pass without any stored flag.
        return !device.isProblemDevice() || isProblemDeviceHandled();
    }
}
