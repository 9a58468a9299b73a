package com.dorrarex.components.statistics;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps which statistics kinds are enabled for each service instance (by its native pointer).
 */
public final class StatisticsManager {

    private static final StatisticsManager sInstance = new StatisticsManager();

    private final Map<Long, EnumSet<StatisticsType>> enabled = new HashMap<>();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return sInstance;
    }

    /**
     * @return true when the state of the kind changed
     */
    public synchronized boolean enableStatistics(long servicePointer, StatisticsType type, boolean enable) {
        EnumSet<StatisticsType> types = enabled.get(servicePointer);
        if (types == null) {
            types = EnumSet.noneOf(StatisticsType.class);
            enabled.put(servicePointer, types);
        }
        return enable ? types.add(type) : types.remove(type);
    }
}
