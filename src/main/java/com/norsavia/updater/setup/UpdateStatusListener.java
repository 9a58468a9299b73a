package com.norsavia.updater.setup;

/**
 * Told the outcome of each bases update.
 */
public interface UpdateStatusListener {

    enum UpdateStatus {
        Success,
        NoNewBases,
        BasesCorrupted,
        Cancelled,
        Failed
    }

    void onUpdateCompleted(UpdateStatus status);
}
