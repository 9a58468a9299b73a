package com.dorrarex.whocalls.feature.permissions;

/**
 * Marker item placed between the permission items
 */

public final class PermissionsSeparator {
}
