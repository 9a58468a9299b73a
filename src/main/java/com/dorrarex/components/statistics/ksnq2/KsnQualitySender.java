/*
 * Passes the statistics id, as a native handle, to the native send routine.
 */
package com.dorrarex.components.statistics.ksnq2;

public class KsnQualitySender {
    public void send(long processHandle) {
        sendKsnQ2Statistics(processHandle);
    }

    private native void sendKsnQ2Statistics(long processHandle);
}
