/*
 * Adapts SettingsManager to the KsnQ2SettingsProvider contract. Both timestamps are read under
 * fixed keys and default to 0 when unset, and the alarm intent comes from WcAlarmsHandler.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;
import android.content.Intent;

import com.dorrarex.components.statistics.ksnq2.KsnQ2SettingsProvider;
import com.dorrarex.whocalls.alarms.WcAlarmsHandler;

public class WcKsnQ2SettingsProvider implements KsnQ2SettingsProvider
{
    private final SettingsManager mSettings;

    public WcKsnQ2SettingsProvider(SettingsManager settings)
    {
        mSettings = settings;
    }

    @Override
    public long getLastKsnQualityStatisticsTimestamp()
    {
        return mSettings.getLong("LastKsnQualityStatisticsTimestamp", 0);
    }

    @Override
    public long getSdkFirstStartTime()
    {
        // Read only here; this class has no setter for it.
        return mSettings.getLong("SdkFirstStartTime", 0);
    }

    @Override
    public Intent getAlarmIntent(Context context)
    {
        return WcAlarmsHandler.getKsnQualityAlarmIntent(context);
    }

    @Override
    public void setLastKsnQualityStatisticsTimestamp(long value)
    {
        mSettings.setLong("LastKsnQualityStatisticsTimestamp", value);
    }

    /**
     * Left empty: the class holds no state of its own, so nothing needs saving here.
     */
    @Override
    public void save()
    {
        // nothing to do here
    }
}
