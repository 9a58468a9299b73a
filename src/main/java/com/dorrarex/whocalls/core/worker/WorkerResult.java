/*
 * Outcomes a JobWorker can report; of these, WorkerService requests a reschedule only for RETRY.
 */
package com.dorrarex.whocalls.core.worker;

public enum WorkerResult {
    FAILURE,
    RETRY,
    SUCCESS
}
