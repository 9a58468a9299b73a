/*
 * Holds the current SDK status and a last-notified status, both OK after construction. It calls
 * the listener, if one is set, whenever either value actually changes.
 */
package com.norsavia.sdkstatus;

public final class SdkStatusHolder {

    private SdkStatusListener listener;
	private SdkStatus status = SdkStatus.Off;
	private SdkStatus lastNotified = SdkStatus.Off;

    public SdkStatusHolder() {
        status = SdkStatus.OK;
        lastNotified = SdkStatus.OK;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onStatusChanged();
        }
    }

    public SdkStatus getStatus() {
        return status;
    }

    /**
     * Setting the same value again returns early, so repeated calls do not notify again.
     */
    public void setStatus(SdkStatus status) {
        if (this.status.equals(status)) {
            return;
        }
        this.status = status;

        notifyListener();
    }

    void setLastNotified(SdkStatus status) {
        if (lastNotified == status) {
            return;
        }
        lastNotified = status;

        notifyListener();
    }

}
