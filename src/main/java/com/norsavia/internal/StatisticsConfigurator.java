package com.norsavia.internal;

import com.dorrarex.components.statistics.Statistics;
import com.dorrarex.components.statistics.StatisticsType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Which statistics the SDK collects. Every known type is supported in version 1; none is enabled
 * until the application enables it.
 */
public final class StatisticsConfigurator {
    private static final int STATISTICS_VERSION = 1;
    private static final StatisticsConfigurator sInstance = new StatisticsConfigurator();

    private final EnumSet<StatisticsType> mEnabled = EnumSet.noneOf(StatisticsType.class);

    private StatisticsConfigurator() {
    }

    public static StatisticsConfigurator getInstance() {
        return sInstance;
    }

    /**
     * @return true when the state of the type changed.
     */
    public synchronized boolean enableStatistics(StatisticsType type, boolean enable) {
        return enable ? mEnabled.add(type) : mEnabled.remove(type);
    }

    public synchronized boolean isStatisticsEnabled(StatisticsType type) {
        return mEnabled.contains(type);
    }

    public List<Statistics> getStatistics() {
        final List<Statistics> result = new ArrayList<>();
        for (StatisticsType type : StatisticsType.values()) {
            result.add(new Statistics(type, STATISTICS_VERSION));
        }
        return result;
    }
}
