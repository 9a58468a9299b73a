package com.dorrarex.components.statistics;

/**
 * A statistics kind with the version the service supports.
 */
public final class Statistics {
    private final StatisticsType type;
    private final int version;

    public Statistics(StatisticsType type, int version) {
        this.type = type;
        this.version = version;
    }

    public StatisticsType getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }
}
