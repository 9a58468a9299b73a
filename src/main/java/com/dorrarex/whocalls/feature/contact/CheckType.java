/*
 * Lists four kinds of number check: a direct lookup, an incoming call, an outgoing call and a
 * call-log check.
 */
package com.dorrarex.whocalls.feature.contact;

public enum CheckType {
    PHONE_NUMBER_CHECK,
    INCOMING_CALL,
    OUTGOING_CALL,
    CALL_LOG_CHECK
}
