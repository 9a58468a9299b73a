package com.dorrarex.whocalls;

/**
 * One entry of the system call log.
 */
public interface CallLogItem {
    CallType getCallType();

    int getRawCallType();

    long getTime();

    long getEndTime();

    long getDuration();

    String getPhoneNumber();

    String getE164PhoneNumber();

    PhoneNumber getPhoneNumberInstance();

    String getRegionCode();

    int getMcc();

    int getMnc();
}
