package com.dorrarex.whocalls.impl;

import unnamed.ObservableTask;

/**
 * Single worker thread that stores the results of cloud requests in the database, one task after
 * another.
 */
public final class CloudRequestQueue extends MessageWorkerThread<ObservableTask> {
    private static final CloudRequestQueue instance = new CloudRequestQueue();
    private WhoCallsDatabase database;

    private CloudRequestQueue() {
    }

    public static CloudRequestQueue getInstance() {
        return instance;
    }

    /**
     * The database must be assigned before start(), so that queued tasks never see null.
     */
    public synchronized void attachDatabase(WhoCallsDatabase database) {
        this.database = database;
        start();
    }

    public void enqueue(ObservableTask task) {
        postMessage(task);
    }

    @Override
    protected void handleMessage(ObservableTask task) {
        task.execute(database);
    }
}
