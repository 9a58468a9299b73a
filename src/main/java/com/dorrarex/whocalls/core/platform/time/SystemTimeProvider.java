/*
 * Supplies the current wall-clock time as milliseconds since the Unix epoch.
 */
package com.dorrarex.whocalls.core.platform.time;

public class SystemTimeProvider implements TimeProvider {
    public SystemTimeProvider() {}

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
