/*
 * Contract for reading the current time as a long value.
 */
package com.dorrarex.whocalls.core.platform.time;

public interface TimeProvider {
    long getCurrentTime();
}
