package com.dorrarex.whocalls;

/**
 * Time and type of the last call with a number.
 */
public interface CallInfo {
    long getTime();

    CallType getCallType();
}
