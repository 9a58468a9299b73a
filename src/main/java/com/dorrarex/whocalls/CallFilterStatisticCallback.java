package com.dorrarex.whocalls;

import unnamed.NumberTagInfo;

/**
 * Result of one call-filter statistic request to the cloud.
 */
public interface CallFilterStatisticCallback {
    void onResult(NumberTagInfo info, int code);

    void onError(Exception e);
}
