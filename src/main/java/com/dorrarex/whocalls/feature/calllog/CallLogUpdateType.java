/*
 * Three constants naming kinds of call log update; no behaviour attached.
 */
package com.dorrarex.whocalls.feature.calllog;

public enum CallLogUpdateType {
    NEW_CALL,
    PERMISSION_UPDATE,
    FORCE
}
