package com.dorrarex.whocalls.callfilterstatistics;

public interface CallerTag {
    int getTagId();

    String getName();
}
