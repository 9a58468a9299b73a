package com.dorrarex.whocalls.feature.permissions;

import java.util.List;

/**
 * Repository to handle Settings, Platform and Permission repository
 */
public interface PermissionListRepository {
    /**
     * Verify if all required permissions are granted
     *
     * @return true if all required permissions are granted
     */
    boolean isAllGranted();

    /**
     * Verify if a problem device was handled
     *
     * @return true if a problem device was handled
     */
    boolean isProblemDeviceHandled();

    /**
     * Verify if permission screen needs to be shown
     *
     * @return true if permission screen needs to be shown
     */
    boolean shouldShowPermissions();

    /**
     * Set contact permission mark as handled
     *
     * @param value is contact handled
     */
    void setContactsHandled(boolean value);

    /**
     * Verify if contacts permission mark as handled
     *
     * @return is contacts permission handled
     */
    boolean isContactsHandled();

    /**
     * Returns list of Permission models for permissions screen
     *
     * @return list of Permission models
     */
    List<PermissionItem> getPermissionItems();

    /**
     * Verify if foreground service is enabled
     *
     * @return true if foreground service is enabled
     */
    boolean isForegroundServiceEnabled();

    /**
     * Set permission has been completed
     *
     * @param value is permission completed
     */
    void setPermissionsFlowCompleted(boolean value);

    /**
     * Returns list of Permission models with non-granted permissions
     *
     * @return list of Permission models with non-granted permissions
     */
    List<PermissionItem> getMissingPermissions();

    /**
     * Verify if a Call Screening is enabled
     *
     * @return true is Call Screening enabled
     */
    boolean isCallScreeningEnabled();

    /**
     * Set value for Call Screening
     *
     * @param value enabled
     */
    void setCallScreeningEnabled(boolean value);

    /**
     * Set problem device has been handled
     *
     * @param value is problem device has been handled
     */
    void setProblemDeviceHandled(boolean value);
}
