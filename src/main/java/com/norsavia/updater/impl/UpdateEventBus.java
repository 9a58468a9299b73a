/*
 * Process-wide set of UpdateEventObserver instances, which dispatch notifies in registration
 * order.
 */
package com.norsavia.updater.impl;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.UpdateEventObserver;

public final class UpdateEventBus {
    /**
     * Volatile for the double-checked locking in getInstance, so a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private static volatile UpdateEventBus instance;
    /**
     * Copy-on-write: dispatch iterates a snapshot, so observers can add or remove observers during
     * notification without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<UpdateEventObserver> listeners = new CopyOnWriteArrayList<>();

    private UpdateEventBus() {

    }

    /**
     * Null and duplicates are ignored.
     */
    public void addObserver(UpdateEventObserver observer) {
        if (observer != null) {
            listeners.addIfAbsent(observer);
        }
    }

    public void removeObserver(UpdateEventObserver observer) {
        listeners.remove(observer);
    }

    public static UpdateEventBus getInstance() {
        if (instance == null) {
            synchronized (UpdateEventBus.class) {
                if (instance == null) {
                    instance = new UpdateEventBus();
                }
            }
        }

        return instance;
    }

    public void dispatch(UpdateEventObserver.Event event) {
        for (UpdateEventObserver listener : listeners) {
            listener.onEvent(event);
        }
    }
}
