package com.norsavia.statistics;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Statistics data object. Returned statistics version
 * corresponds to support for the certain statistics field.
 *
 * @see StatisticsConfigurator
 * @see StatisticsType
 */
@PublicAPI
public class Statistics {
    private final StatisticsType mType;
    private final int mVersion;

    /**hidden*/
    Statistics(StatisticsType type, int version) {
        mType = type;
        mVersion = version;
    }

    /**
     * Gets statistics type.
     *
     * @return statistics type.
     *
     * @see StatisticsType
     */
    public StatisticsType getType() {
        return mType;
    }

    /**
     * Gets supported statistics version.
     *
     * @return supported statistics version.
     */
    public int getVersion() {
        return mVersion;
    }
}
