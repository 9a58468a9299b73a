/*
 * Contract for anything that can report how many SIM cards the device has.
 */
package com.dorrarex.whocalls.core.sim;

public interface SimCountManager {
    int getSimCount();
}
