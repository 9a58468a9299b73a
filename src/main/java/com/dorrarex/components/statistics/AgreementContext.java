package com.dorrarex.components.statistics;

import java.io.File;

import unnamed.NetworkMonitor;

/**
 * getConnection must not return null. scheduleTrigger always receives a time at least one second
 * after the call.
 */
public interface AgreementContext {
	/**
	 * Returns the handle passed to the native agreement methods
	 * @return the handle passed to the native agreement methods
	 */
	long getNativeHandle();

	/**
	 * Returns the agreement database file
	 * @return the agreement database file
	 */
	File getStorageDir();

	/**
	 * Schedules trigger events
	 * @param timeToFire firing time
	 * @param trigger event to fire
	 */
	void scheduleTrigger(long timeToFire, Trigger trigger);

	/**
	 * Returns network monitor object
	 * @return network monitor object
	 */
	NetworkMonitor getConnection();
}
