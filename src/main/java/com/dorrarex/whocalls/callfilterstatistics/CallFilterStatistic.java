package com.dorrarex.whocalls.callfilterstatistics;

/**
 * What the cloud knows about a caller: name, tags and the questionnaire to ask after the call.
 */
public interface CallFilterStatistic {
    enum Status {
        Loaded,
        NoData,
        Error
    }

    Status getStatus();

    String getCallerId();

    String getCallerName();

    int getMcc();

    int getMnc();

    CallerTagStatus getTagStatus();

    CallerTag[] getTags();

    Questionnaire getQuestionnaire();
}
