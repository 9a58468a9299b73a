package com.dorrarex.components.statistics.ksnq2;

import android.content.Context;
import android.content.Intent;

/**
 * Stored settings of the KSN quality statistics.
 */
public interface KsnQ2SettingsProvider {
    long getLastKsnQualityStatisticsTimestamp();

    void setLastKsnQualityStatisticsTimestamp(long timestamp);

    long getSdkFirstStartTime();

    Intent getAlarmIntent(Context context);

    void save();
}
