package com.dorrarex.whocalls.callfilterstatistics;

/**
 * Blocking mode in force during the call; sent to the cloud by ordinal.
 */
public enum FilterMode {
    Off,
    BlackList,
    BlockAll
}
