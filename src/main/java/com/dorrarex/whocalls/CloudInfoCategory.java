package com.dorrarex.whocalls;

public interface CloudInfoCategory {
    int getId();

    String getName();
}
