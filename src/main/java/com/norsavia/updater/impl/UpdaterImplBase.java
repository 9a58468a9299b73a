/*
 * Allows only one bases update at a time across all instances through a static ReentrantLock, and
 * records each running update's trigger mode in a static map keyed by its start time.
 * performUpdate takes the lock (an Auto request is skipped if it is busy, a Manual one may wait),
 * registers the update, calls the subclass's doPerformUpdate, then unregisters and unlocks in
 * finally. FinancialCategorizer requests return at once without doing anything. Default ksn file
 * names live here as public statics that UpdaterImpl can overwrite.
 */
package com.norsavia.updater.impl;

import com.dorrarex.perftools.PerformanceConfigurator;
import com.norsavia.internal.updater.ProductUpdateApplier;
import com.norsavia.license.SdkLicenseViolationException;
import android.util.LongSparseArray;
import com.norsavia.updater.UpdateEventListener;

import java.net.URL;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public abstract class UpdaterImplBase {

    private static final String TAG = UpdaterImplBase.class.getSimpleName();

    /**
     * Public and mutable; setKsnFileNames replaces these, and UpdaterImpl reads them whenever it
     * builds an update request.
     */
    public static String sKsnClientXms = "kc_kfp_sdk15_android.xms";
    public static String sKsnHelperXms = "kh_kfp_sdk15_android.xms";
    public static String sKsnKeyFile = "ksncliwin32keys.dat";

    private static ReentrantLock sUpdaterLock = new ReentrantLock();
    /**
     * This instance's start time in milliseconds, used as its key in sStartedUpdates; null while
     * it is not updating.
     */
    private volatile Long mCurrentUpdateId;
    private static LongSparseArray<TriggerMode> sStartedUpdates = new LongSparseArray<>();

    /**
     * True only while any thread holds the lock, this instance has an id, and that id is still
     * registered; the id is read once before synchronizing, so one snapshot is checked.
     */
    public boolean isUpdateInProgress() {
        final Long currentUpdateId = mCurrentUpdateId;
        synchronized (sStartedUpdates) {
            return sUpdaterLock.isLocked()
                    && currentUpdateId != null
                    && sStartedUpdates.get(currentUpdateId) != null;
        }
    }

    public void performUpdate(final String host,
                              final TriggerMode updateType,
                              final String tagName,
                              final UpdateCategory updateComponents,
                              final UpdateEventListener listener,
                              final List<ProductUpdateApplier> productUpdateAppliers) throws SdkLicenseViolationException {
        performUpdate(host, updateType, tagName, updateComponents, listener, productUpdateAppliers, null);
    }

    public void performUpdate(final String host,
                              final TriggerMode updateType,
                              final String tagName,
                              final UpdateCategory updateComponents,
                              final UpdateEventListener listener,
                              final List<ProductUpdateApplier> productUpdateAppliers,
                              final String socketAddress) throws SdkLicenseViolationException {

        // A FinancialCategorizer request returns at once, without locking or any listener event.
        if (updateComponents != UpdateCategory.FinancialCategorizer) {
            // tryLock succeeds at once when the lock is free; otherwise handleUpdateAlreadyRunning
            // decides, skipping Auto requests and letting Manual ones wait. Because the lock is
            // reentrant, a nested call on the same thread also passes tryLock.
            if (sUpdaterLock.tryLock() || handleUpdateAlreadyRunning(updateType, listener)) {
                PerformanceConfigurator.enableProfiler(PerformanceConfigurator.PROFILE_BASES_UPDATE);
                try {
                    mCurrentUpdateId = System.currentTimeMillis();
                    synchronized (sStartedUpdates) {
                        sStartedUpdates.put(mCurrentUpdateId, updateType);
                    }
                    doPerformUpdate(host, tagName, updateComponents, listener, productUpdateAppliers, socketAddress);
                } finally {
                    synchronized (sStartedUpdates) {
                        // Runs whether doPerformUpdate returns or throws, pairing the unlock with
                        // the lock taken above, so the next update is not blocked.
                        sStartedUpdates.remove(mCurrentUpdateId);
                    }
                    mCurrentUpdateId = null;
                    sUpdaterLock.unlock();
                    PerformanceConfigurator.disableProfiler(PerformanceConfigurator.PROFILE_BASES_UPDATE);
                }
            }
        }
    }

    public abstract URL getUpdateServer();

    protected abstract void doPerformUpdate(final String server,
                                            final String tag,
                                            UpdateCategory updateComponents,
                                            final UpdateEventListener listener,
                                            final List<ProductUpdateApplier> productUpdateAppliers,
                                            final String socketAddress) throws SdkLicenseViolationException;

    /**
     * Decides what to do with an update requested while another one holds the lock.
     *
     * @return true if the lock was taken and the update should run, false if it is skipped.
     */
    private boolean handleUpdateAlreadyRunning(TriggerMode updateType, final UpdateEventListener listener) {
        // For Manual, a running manual update throws, a running auto update is reported with event
        // 6, and lock() then blocks until the holder releases.
        switch (updateType) {
            case Auto:
                return false;
            case Manual:
                if (isUpdateRunning(TriggerMode.Manual)) {
                    throw new IllegalStateException("Update is already in progress");
                }
                if (isUpdateRunning(TriggerMode.Auto)) {
                    //Inform updateListener that an auto update is running
                    listener.onUpdateEvent(6, 0);
                }
                sUpdaterLock.lock();
                return true;
            default:
                throw new IllegalStateException("Unsupported enum value " + updateType + " for " + TriggerMode.class.getSimpleName());
        }
    }

    /**
     * Scans the map's values under its monitor and stops at the first entry equal to the requested
     * mode.
     */
    private static boolean isUpdateRunning(final TriggerMode updateType) {
        boolean result = false;
        synchronized (sStartedUpdates) {
            final int size = sStartedUpdates.size();
            for (int i = 0; i < size; i++) {
                if (updateType.equals(sStartedUpdates.valueAt(i))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
