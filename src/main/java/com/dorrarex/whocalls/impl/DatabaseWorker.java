/*
 * Runs each BaseItem handed to this single worker thread by calling its execute with the shared
 * WhoCallsDatabase; attachDatabase sets that database and then starts the thread.
 */
package com.dorrarex.whocalls.impl;

import unnamed.BaseItem;

public final class DatabaseWorker extends MessageWorkerThread<BaseItem> {
    private static final DatabaseWorker instance = new DatabaseWorker();
    private WhoCallsDatabase database;

    private DatabaseWorker() {
    }

    static DatabaseWorker getInstance() {
        return instance;
    }

    public synchronized void attachDatabase(WhoCallsDatabase database) {
        this.database = database;
        start();
    }

    @Override
    protected void handleMessage(BaseItem baseItem) {
        baseItem.execute(database);
    }
}
