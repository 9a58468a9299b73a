package com.dorrarex.whocalls.core.permissions.repository;

import java.util.Set;

/**
 * Repository that contains permissions and checking them.
 */
public interface PermissionsRepository {
    /**
     * Check if all required dynamic permissions were allowed.
     *
     * @return {@code true} if all required in application dynamic permissions has allowed
     * permissions.
     */
    boolean hasAllPermissions();

    /**
     * Check if all permissions from the set were allowed.
     *
     * @param permissions the set of permissions to check
     * @return {@code true} if all permissions from the set have allowed permissions.
     */
    boolean hasPermissions(Set<String> permissions);

    /**
     * Check if all permissions from the permission group were allowed.
     *
     * @param permissionGroup the permission group id
     * @return {@code true} if all permissions from the set have allowed permissions.
     */
    boolean hasPermissionGroup(int permissionGroup);

    /**
     * Get set of permissions from the permission group.
     *
     * @param permissionGroup the permission group id
     * @return set of permissions from the permission group
     */
    Set<String> getPermissions(int permissionGroup);
}
