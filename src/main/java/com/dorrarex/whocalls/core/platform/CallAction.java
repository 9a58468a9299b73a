/*
 * SettingsConverters.toCallAction maps true to BLOCK and false to NOTIFY.
 */
package com.dorrarex.whocalls.core.platform;

public enum CallAction {
    BLOCK,
    NOTIFY
}
