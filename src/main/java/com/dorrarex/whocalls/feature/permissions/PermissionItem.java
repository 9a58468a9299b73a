package com.dorrarex.whocalls.feature.permissions;

/**
 * One row of the permissions screen: what is needed and whether it is already in place.
 */
public final class PermissionItem {
    private final PermissionType type;
    private final boolean granted;

    public PermissionItem(PermissionType type, boolean granted) {
        this.type = type;
        this.granted = granted;
    }

    public PermissionType getType() {
        return type;
    }

    public boolean isGranted() {
        return granted;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PermissionItem)) {
            return false;
        }
        PermissionItem item = (PermissionItem) other;
        return type == item.type && granted == item.granted;
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + (granted ? 1 : 0);
    }
}
