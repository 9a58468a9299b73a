/*
 * Answers permission questions by mapping group numbers 0 to 4 to fixed sets of Android runtime
 * permission names and checking each name against the context with ContextCompat. Each group's set
 * is built lazily under its own static lock and then kept in a volatile instance field, so later
 * calls return the same set object. hasAllPermissions joins groups 0 and 1, and hasPermissionGroup
 * looks up one group. Both end in hasPermissions, which requires a non-empty set.
 */
package com.dorrarex.whocalls.core.permissions.repository;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dorrarex.whocalls.core.platform.Platform;

import java.util.HashSet;
import java.util.Set;

public class PermissionsRepositoryImpl implements PermissionsRepository {

    /**
     * The locks are static, so every instance shares them, while the caches they guard belong to
     * one instance.
     */
    private static final Object callLock = new Object();
    private static final Object callLogLock = new Object();
    private static final Object contactsLock = new Object();
    private static final Object storageLock = new Object();
    private static final Object smsLock = new Object();

    private final Context context;
    private final Platform platform;

    /**
     * Stays null until the matching builder first runs, then holds the set returned on every later
     * call.
     */
    private volatile Set<String> callPermissionsCache;
    private volatile Set<String> callLogPermissionsCache;
    private volatile Set<String> contactsPermissionsCache;
    private volatile Set<String> storagePermissionsCache;
    private volatile Set<String> smsPermissionsCache;

    public PermissionsRepositoryImpl(Context context, Platform platform) {
        this.context = context;
        this.platform = platform;
    }

    private Set<String> callLogPermissions() {
        synchronized (callLogLock) {
            if (callLogPermissionsCache != null) {
                return callLogPermissionsCache;
            }
            callLogPermissionsCache = new HashSet<>();
            callLogPermissionsCache.add(Manifest.permission.READ_CALL_LOG);
            return callLogPermissionsCache;
        }
    }

    private Set<String> contactsPermissions() {
        synchronized (contactsLock) {
            if (contactsPermissionsCache != null) {
                return contactsPermissionsCache;
            }
            contactsPermissionsCache = new HashSet<>();
            contactsPermissionsCache.add(Manifest.permission.READ_CONTACTS);
            return contactsPermissionsCache;
        }
    }

    /**
     * The lint suppression covers ANSWER_PHONE_CALLS, which is added only when
     * platform.isBelowApi26() is false.
     */
    @SuppressLint("InlinedApi")
    private Set<String> callPermissions() {
        synchronized (callLock) {
            if (callPermissionsCache != null) {
                return callPermissionsCache;
            }
            callPermissionsCache = new HashSet<>();

            callPermissionsCache.add(Manifest.permission.CALL_PHONE);
            callPermissionsCache.add(Manifest.permission.READ_PHONE_STATE);
            callPermissionsCache.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
            // The set depends on the platform when it is first built: three entries if
            // isBelowApi26() is true, four otherwise.
            if (!platform.isBelowApi26()) {
                callPermissionsCache.add(Manifest.permission.ANSWER_PHONE_CALLS);
            }
            return callPermissionsCache;
        }
    }

    private Set<String> smsPermissions() {
        synchronized (smsLock) {
            if (smsPermissionsCache != null) {
                return smsPermissionsCache;
            }
            smsPermissionsCache = new HashSet<>();

            smsPermissionsCache.add(Manifest.permission.RECEIVE_SMS);
            smsPermissionsCache.add(Manifest.permission.READ_SMS);
            return smsPermissionsCache;
        }
    }

    private Set<String> storagePermissions() {
        synchronized (storageLock) {
            if (storagePermissionsCache != null) {
                return storagePermissionsCache;
            }
            storagePermissionsCache = new HashSet<>();

            storagePermissionsCache.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return storagePermissionsCache;
        }
    }

    @Override
    public boolean hasAllPermissions() {
        // A new set is used so that the removal below does not alter the cached group-0 set.
        final Set<String> permissions = new HashSet<>();
        permissions.addAll(getPermissions(0));
        permissions.addAll(getPermissions(1));
        // A missing grant of PROCESS_OUTGOING_CALLS alone does not make this result false. The set
        // is never empty here, because group 1 always holds READ_CALL_LOG.
        permissions.remove(Manifest.permission.PROCESS_OUTGOING_CALLS);
        return hasPermissions(permissions);
    }

    @Override
    public boolean hasPermissions(Set<String> permissions) {
        boolean hasPermissions = true;
        // An empty set throws instead of returning true. hasPermissionGroup with an unknown group
        // number therefore throws too, since getPermissions returns an empty set for it.
        if (permissions.isEmpty()) {
            throw new RuntimeException("The set should has at least one permission");
        }
        // Stops at the first permission not granted: with A granted and B denied, the loop ends
        // when it reaches B and returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }

    @Override
    public boolean hasPermissionGroup(int permissionGroup) {
        return hasPermissions(getPermissions(permissionGroup));
    }

    @Override
    public Set<String> getPermissions(int permissionGroup) {
        // Groups are 0 call, 1 call log, 2 contacts, 3 storage and 4 SMS. Any other number yields
        // a new empty set, not a cached one.
        Set<String> permissions;
        switch (permissionGroup) {
            case 0:
                permissions = callPermissions();
                break;
            case 1:
                permissions = callLogPermissions();
                break;
            case 2:
                permissions = contactsPermissions();
                break;
            case 3:
                permissions = storagePermissions();
                break;
            case 4:
                permissions = smsPermissions();
                break;
            default:
                permissions = new HashSet<>();
                break;
        }
        return permissions;
    }
}
