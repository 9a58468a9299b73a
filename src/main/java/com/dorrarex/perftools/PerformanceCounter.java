package com.dorrarex.perftools;

/**
 * A profiler registered with {@link PerformanceConfigurator} under a label id.
 */
public interface PerformanceCounter {
    void startProfiler();

    void stopProfiler();
}
