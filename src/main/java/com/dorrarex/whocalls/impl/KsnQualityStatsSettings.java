/*
 * Backs KsnQualityState with PreferenceCache. getInterval returns the stored "SdkFirstStartTime"
 * value, and getLastTime and setLastTime read and write the same timestamp key; both getters
 * return 0 when unset. The alarm intent comes from IntentReceiverImpl. reset changes nothing.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;
import android.content.Intent;

import com.dorrarex.components.statistics.ksnq2.KsnQualityState;

import unnamed.IntentReceiverImpl;

public class KsnQualityStatsSettings implements KsnQualityState {

    private final PreferenceCache settings;

    public KsnQualityStatsSettings(PreferenceCache settings) {
        this.settings = settings;
    }

    @Override
    public void reset() {
    }

    @Override
    public long getInterval() {
        return settings.getLong("SdkFirstStartTime", 0L);
    }

    @Override
    public long getLastTime() {
        return settings.getLong("LastKsnQualityStatisticsTimestamp", 0L);
    }

    @Override
    public Intent createIntent(Context context) {
        return IntentReceiverImpl.getKsnQualityAlarmIntent(context);
    }

    @Override
    public void setLastTime(long value) {
        settings.putLong("LastKsnQualityStatisticsTimestamp", value);
    }
}
