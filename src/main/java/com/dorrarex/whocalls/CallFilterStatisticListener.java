package com.dorrarex.whocalls;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic;

/**
 * Call filter statistic request callback.
 */
@PublicAPI
public interface CallFilterStatisticListener {
    /**
     * Called when the requested callfilter statistic is ready.
     * @param statistic The requested callfilter statistic.
     * @param errorCode The result code of the request.
     */
    void onCallFilterStatisticReceived(@Nullable CallFilterStatistic statistic, int errorCode);

    /**
     * Called on fatal error.
     * @param e The exception.
     */
    void onException(@NonNull Exception e);
}
