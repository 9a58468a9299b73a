/*
 * SettingsConverters.toBlockingMode maps true to BLOCK and false to NOTIFY.
 */
package com.dorrarex.whocalls.core.platform;

public enum BlockingMode {
    BLOCK,
    NOTIFY
}
