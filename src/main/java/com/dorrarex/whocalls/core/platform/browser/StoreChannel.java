/*
 * Four store-channel constants, declared without fields or behaviour.
 */
package com.dorrarex.whocalls.core.platform.browser;

public enum StoreChannel {
    GPLAY_APP,
    APPGALLERY_APP,
    GPLAY_WEB,
    APPGALLERY_WEB;
}
