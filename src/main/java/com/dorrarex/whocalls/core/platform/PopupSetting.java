/*
 * SettingsConverters.toPopupSetting maps 0 to 3 onto these constants in declaration order.
 */
package com.dorrarex.whocalls.core.platform;

public enum PopupSetting {
    ShowAlways,
    ShowForUnknown,
    DoNotShow,
    NotDefined
}
