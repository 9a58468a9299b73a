package com.dorrarex.components.statistics;

/**
 * Statistics kinds known to the statistics service.
 */
public enum StatisticsType {
    P2P,
    WIFI,
    APCLOUD,
    WLIP,
    WLIPS,
    KSNQ_2,
    FIRMWARE,
    WAV,
    OAS,
    OVERLAP
}
