/*
 * SettingsConverters maps 0, 1 and 2 to these constants in declaration order.
 */
package com.dorrarex.whocalls.core.platform;

public enum IncomingSpamCallActionSetting {
    NOTIFY,
    BLOCK_ALL,
    BLOCK_CATEGORIES
}
