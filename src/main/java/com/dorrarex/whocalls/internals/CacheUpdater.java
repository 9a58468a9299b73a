/*
 * Refreshes a CacheSource and reloads a CallFilterManager at most once a day, and lets only one
 * thread do so at a time. updateIfStale checks the SDK flag, takes a shared static lock without
 * waiting, and compares the LastCacheUpdateTime preference with the clock. Only when 24 hours or
 * more have passed does it call refresh, then reload, and then store the new time. flushStatistics
 * is a separate hook that refreshes the statistics scheduler.
 */
package com.dorrarex.whocalls.internals;

import android.content.Context;

import com.dorrarex.components.statistics.ksnq2.KsnQualityScheduler;
import com.dorrarex.whocalls.SdkEnabledFlag;
import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.managers.CallFilterManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CacheUpdater {
    /**
     * Static, so it is shared by every caller of updateIfStale.
     */
    private static Lock updateLock = new ReentrantLock();
    
    /**
     * The context argument is not read; the scheduler is refreshed only when WhoCallsAccess
     * returns one.
     */
    public static void flushStatistics(final Context context) {
        KsnQualityScheduler statistic = WhoCallsAccess.getStatistics();
        if (statistic != null) {
            statistic.refresh();
        }
    }
    
    public static void updateIfStale(final CacheSource source, final PreferenceCache cache, final CallFilterManager manager) {

        // With the flag off, the method returns before it touches the lock or the preferences.
        if (!SdkEnabledFlag.isEnabled()) {
            return;
        }
        
        // tryLock does not wait: a call that arrives while another thread is updating returns at
        // once and skips this round, so no refresh runs twice.
        if (!updateLock.tryLock()) {
            return;
        }
        
        try {
            // The default of 0 makes a missing key look like an update at epoch time, far more
            // than 24 hours ago, so the first call always refreshes.
            long lastCacheUpdateTime = cache.getLong("LastCacheUpdateTime", 0L);
            // Taken before the refresh, so the stored time marks when this update began, not when
            // it ended.
            long currentUpdateTime = System.currentTimeMillis();
            // Refresh the cache at most once per 24 hours
            if (System.currentTimeMillis() - lastCacheUpdateTime < TimeUnit.HOURS.toMillis(24)) {
                return;
            }
            
            // The timestamp is written only after both refresh and reload return. An
            // IllegalStateException from either one leaves the old time in place, so the next call
            // retries.
            source.refresh();
            manager.reload();
            cache.putLong("LastCacheUpdateTime", currentUpdateTime);
        } catch (IllegalStateException ignored) {
        } finally {
            // Runs on every path after a successful tryLock, including the early return for a
            // fresh cache and the swallowed exception.
            updateLock.unlock();
        }
    }
}
