package com.dorrarex.components.statistics;

/**
 * Interface for representing the trigger event. Trigger event may occur on schedule or it may be sent manually.
 */
public interface Trigger {
	/**
	 * Performs trigger event action.
	 */
	void trigger();
}
