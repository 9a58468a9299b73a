/*
 * Turns raw values into the settings enums. Ints pick a constant by position and throw
 * IllegalArgumentException outside the range, while booleans choose between blocking and
 * notifying.
 */
package com.dorrarex.whocalls.core.platform;

public final class SettingsConverters {
    public static final IncomingSpamCallActionSetting toIncomingSpamCallActionSetting(int value) {
        // Valid inputs are 0 to 2: for example, 2 gives BLOCK_CATEGORIES and 3 throws.
        switch (value) {
            case 0: return IncomingSpamCallActionSetting.NOTIFY;
            case 1: return IncomingSpamCallActionSetting.BLOCK_ALL;
            case 2: return IncomingSpamCallActionSetting.BLOCK_CATEGORIES;
            default:
                throw new IllegalArgumentException("Unexpected value " + value + " for enum IncomingSpamCallActionSetting");
        }
    }

    public static final CallAction toCallAction(boolean value) {
        // In both boolean converters, true means block and false means notify.
        return value ? CallAction.BLOCK : CallAction.NOTIFY;
    }

    public static final BlockingMode toBlockingMode(boolean value) {
        return value ? BlockingMode.BLOCK : BlockingMode.NOTIFY;
    }

    public static final PopupSetting toPopupSetting(int value) {
        // Accepts only 0 to 3, so -1 or 4 throws.
        switch (value) {
            case 0:
                return PopupSetting.ShowAlways;
            case 1:
                return PopupSetting.ShowForUnknown;
            case 2:
                return PopupSetting.DoNotShow;
            case 3:
                return PopupSetting.NotDefined;
            default:
                throw new IllegalArgumentException(value + " is wrong value, see enum PopupSetting");
        }
    }
}
