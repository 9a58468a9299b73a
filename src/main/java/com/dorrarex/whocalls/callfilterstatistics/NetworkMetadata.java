package com.dorrarex.whocalls.callfilterstatistics;

public interface NetworkMetadata {
    Integer getMcc();

    Integer getMnc();

    Integer getNetworkTimeZone();
}
