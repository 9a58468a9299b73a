/*
 * Lets a host hand out the PermissionsComponent without callers knowing how it is built or where
 * it is kept.
 */
package com.dorrarex.whocalls.feature.permissions.di;

public interface PermissionsComponentProvider {
    PermissionsComponent permissionsComponent();
}
