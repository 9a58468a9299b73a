package com.dorrarex.whocalls.callfilterstatistics;

public interface CallMetadata {
    long getDateTime();

    int getDuration();

    CallListOccurrence getContactListOccurrence();

    CallListOccurrence getBlackListOccurrence();
}
