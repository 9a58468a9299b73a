/*
 * Keeps one process-wide configurator that collects update status listeners and broadcasts each
 * finished update's status to them. The instance is created lazily with double-checked locking on
 * a volatile field. CopyOnWriteArrayList lets listeners be added while a notification iterates
 * over its own snapshot.
 */
package com.norsavia.updater.impl;

import com.norsavia.updater.setup.UpdateStatusListener;
import com.norsavia.updater.setup.UpdaterConfigurator;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @see UpdaterConfigurator
 */
public final class UpdaterConfiguratorImpl implements UpdaterConfigurator {
    private static volatile UpdaterConfiguratorImpl sInstance;

    private final CopyOnWriteArrayList<UpdateStatusListener> mUpdateStatusListeners = new CopyOnWriteArrayList<>();

    private UpdaterConfiguratorImpl() {}

    public static UpdaterConfiguratorImpl getInstance() {
        if (sInstance == null) {
            synchronized (UpdaterConfiguratorImpl.class) {
                if (sInstance == null) {
                    sInstance = new UpdaterConfiguratorImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void addUpdateStatusListener(final UpdateStatusListener listener) {
        mUpdateStatusListeners.add(listener);
    }

    /**
     * Listeners run in registration order on the caller's thread, a listener added twice is called
     * twice, and an exception from one stops the later ones.
     */
    public void notifyUpdateStatus(final UpdateStatusListener.UpdateStatus status) {
        for (final UpdateStatusListener x: mUpdateStatusListeners) {
            x.onUpdateCompleted(status);
        }
    }
}
