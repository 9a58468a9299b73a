/*
 * Maps between the public StatisticsType and the internal type with the same constant names, and
 * forwards enable, query and listing calls to the internal configurator singleton. Each public
 * method first maps its argument with convertToInternal, and a type that maps to null is rejected
 * with IllegalArgumentException. getStatistics goes the other way: it maps each internal entry
 * back with convertToPublic and drops any entry that has no public counterpart. The class keeps no
 * state of its own and cannot be instantiated.
 */
package com.norsavia.statistics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics configurator. Provides the ability to enable or disable statistics collection.
 *
 * @see StatisticsType
 */
@PublicAPI
public final class StatisticsConfigurator {
    private static final String LOG_TAG = StatisticsConfigurator.class.getSimpleName();

    /**
     * Private so that no instance can be created outside this class; every entry point is static.
     */
    private StatisticsConfigurator() {
    }

    /**
     * Maps each public constant to the internal constant of the same name. A constant without a
     * case here leaves the result null, which callers turn into IllegalArgumentException. A null
     * argument makes the switch itself throw NullPointerException before any mapping happens.
     */
    @Nullable
    private static com.dorrarex.components.statistics.StatisticsType convertToInternal(StatisticsType type) {
        com.dorrarex.components.statistics.StatisticsType internalType = null;
        switch (type) {
            case P2P:
                internalType = com.dorrarex.components.statistics.StatisticsType.P2P;
                break;
            case WIFI:
                internalType = com.dorrarex.components.statistics.StatisticsType.WIFI;
                break;
            case APCLOUD:
                internalType = com.dorrarex.components.statistics.StatisticsType.APCLOUD;
                break;
            case WLIP:
                internalType = com.dorrarex.components.statistics.StatisticsType.WLIP;
                break;
            case WLIPS:
                internalType = com.dorrarex.components.statistics.StatisticsType.WLIPS;
                break;
            case KSNQ_2:
                internalType = com.dorrarex.components.statistics.StatisticsType.KSNQ_2;
                break;
            case FIRMWARE:
                internalType = com.dorrarex.components.statistics.StatisticsType.FIRMWARE;
                break;
            case WAV:
                internalType = com.dorrarex.components.statistics.StatisticsType.WAV;
                break;
            case OAS:
                internalType = com.dorrarex.components.statistics.StatisticsType.OAS;
                break;
            case OVERLAP:
                internalType = com.dorrarex.components.statistics.StatisticsType.OVERLAP;
                break;
        }
        return internalType;
    }

    /**
     * The reverse of convertToInternal. It returns null for any internal constant that has no case
     * here, so getStatistics can skip types that the public enum does not expose.
     */
    @Nullable
    private static StatisticsType convertToPublic(com.dorrarex.components.statistics.StatisticsType type) {
        StatisticsType publicType = null;
        switch (type) {
            case P2P:
                publicType = StatisticsType.P2P;
                break;
            case WIFI:
                publicType = StatisticsType.WIFI;
                break;
            case APCLOUD:
                publicType = StatisticsType.APCLOUD;
                break;
            case WLIP:
                publicType = StatisticsType.WLIP;
                break;
            case WLIPS:
                publicType = StatisticsType.WLIPS;
                break;
            case KSNQ_2:
                publicType = StatisticsType.KSNQ_2;
                break;
            case FIRMWARE:
                publicType = StatisticsType.FIRMWARE;
                break;
            case WAV:
                publicType = StatisticsType.WAV;
                break;
            case OAS:
                publicType = StatisticsType.OAS;
                break;
            case OVERLAP:
                publicType = StatisticsType.OVERLAP;
                break;
        }
        return publicType;
    }

    /**
     * Enables or disables statistics of specific type
     *
     * @param type statistics type {@link StatisticsType}
     * @param enable when true - statistics will be collected
     * @return result of the internal configurator.
     * @throws IllegalArgumentException if statistics type is unsupported
     *
     * @see StatisticsType
     */
    public static boolean enableStatistics(final StatisticsType type, final boolean enable) {
        // The mapping is checked before the internal singleton is touched, so an unmapped type
        // fails without changing any configuration.
        com.dorrarex.components.statistics.StatisticsType internalType = convertToInternal(type);
        if(internalType == null) {
            throw new IllegalArgumentException("Wrong statistics type: " + type);
        }

        return com.norsavia.internal.StatisticsConfigurator.getInstance().enableStatistics(internalType, enable);
    }

    /**
     * Gets statistics configuration.
     *
     * @return Information about all existing statistics types with supported versions,
     * returns an empty list, not null.
     *
     * @see Statistics
     * @see StatisticsType
     */
    @NonNull
    public static List<Statistics> getStatistics() {
        List<com.dorrarex.components.statistics.Statistics> internalStats =
                com.norsavia.internal.StatisticsConfigurator.getInstance()
                        .getStatistics();

        // The capacity matches the internal list, but the result can come out shorter when some
        // entries have no public type. An empty internal list yields an empty list, never null.
        List<Statistics> result = new ArrayList<>(internalStats.size());
        for (com.dorrarex.components.statistics.Statistics statistics : internalStats) {
            StatisticsType type = convertToPublic(statistics.getType());
            if (type != null) {
                // Each kept entry is copied into a new public Statistics object that carries the
                // internal version number, so callers never receive internal objects.
                result.add(new Statistics(type, statistics.getVersion()));
            }
        }
        return result;
    }

    /**
     * Retrieves statistic state which is set in configuration
     *
     * @param type statistics type
     * @return true if statistic is enabled.
     *
     * @see StatisticsType
     * @throws IllegalArgumentException if statistics type is unsupported
     */
    public static boolean isStatisticsEnabled(final StatisticsType type) {
        // Uses the same validation as enableStatistics, so both methods reject exactly the same
        // set of types.
        com.dorrarex.components.statistics.StatisticsType internalType = convertToInternal(type);
        if(internalType == null) {
            throw new IllegalArgumentException("Wrong statistics type: " + type);
        }

        return com.norsavia.internal.StatisticsConfigurator.getInstance().isStatisticsEnabled(internalType);
    }


}
