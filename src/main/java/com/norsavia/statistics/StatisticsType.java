package com.norsavia.statistics;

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
