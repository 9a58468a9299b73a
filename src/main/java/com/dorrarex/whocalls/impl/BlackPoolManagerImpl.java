/*
 * Manages the black pool, a table of number ranges: it answers whether a phone number falls inside
 * any stored range, and it lists, finds and changes ranges. Single-number lookups go through a
 * per-number cache of query results, guarded by a lock on the cache map. Add, update and remove do
 * not touch storage themselves. Each clears the cache and posts a change task to the shared
 * database worker, so the change happens later on that worker. The notify methods clear the cache
 * again and hand the changed range to each registered listener.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.BlackPoolRangeListener;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.managers.BlackPoolManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BlackPoolChangeTask;
import unnamed.BlackPoolTable;
import unnamed.ChangeKind;
import unnamed.CursorResults;

public final class BlackPoolManagerImpl implements BlackPoolManager {

    /**
     * Copy-on-write, so notification iterates a snapshot and listeners may be added or removed
     * during a callback without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<BlackPoolRangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Maps the E.164 string as passed in to the ranges found for it. Empty results are cached too,
     * so repeated misses skip the query. Every mutation and notification clears it.
     */
    private final Map<String, BlackPoolRange[]> rangesCache = new HashMap<>();
    private final BlackPoolTable rangeStorage;
    private final Context context;
    
    BlackPoolManagerImpl(Context context, BlackPoolTable rangeStorage) {
        this.context = context;
        this.rangeStorage = rangeStorage;
    }

    private void clearCache() {
        synchronized (this.rangesCache) {
            this.rangesCache.clear();
        }
    }

    private boolean hasRanges(String e164PhoneNumber) {
        return this.findRanges(e164PhoneNumber).length != 0;
    }

    /**
     * Converts both ends to long numbers and rejects a reversed interval with
     * IllegalArgumentException before any query runs.
     */
    private CursorResults.CursorIterator<BlackPoolRange> buildRangeQuery(String e164PhoneNumberFrom, String e164PhoneNumberTo) {

        long from = BlackPoolRangeImpl.toLongPhoneNumber(this.context, e164PhoneNumberFrom);
        long to = BlackPoolRangeImpl.toLongPhoneNumber(this.context, e164PhoneNumberTo);

        if (from > to) {
            throw new IllegalArgumentException("The e164PhoneNumberTo must be then e164PhoneNumberFrom.");
        }

        return this.rangeStorage.queryEnclosingRange(String.valueOf(to), String.valueOf(from));
    }

    @Override
    public BlackPoolRange[] findRanges(String e164PhoneNumber) {
        // The lock is held through the storage query, so concurrent lookups run one at a time and
        // one number is never queried twice in parallel.
        synchronized (this.rangesCache) {

            BlackPoolRange[] cached = this.rangesCache.get(e164PhoneNumber);
            if (cached != null) {
                return cached;

            } else {
                // The cache key is the string as given, while the query uses its normalized
                // digits.
                BlackPoolRange[] ranges = (BlackPoolRange[]) this.rangeStorage.queryContainingNumber(BlackPoolRangeImpl.normalizeDigits(e164PhoneNumber)).toArray(BlackPoolRange.class);
                this.rangesCache.put(e164PhoneNumber, ranges);
                return ranges;
            }
        }
    }

    @Override
    public boolean isInBlackPool(PhoneNumber phoneNumber) {
        return this.hasRanges(phoneNumber.getE164PhoneNumber());
    }

    @Override
    public void addRange(String e164PhoneNumberFrom, String e164PhoneNumberTo,String label, String comment) {
        // Cleared before posting because the change runs later on the worker. The notify methods
        // clear again, dropping any results cached in between.
        this.clearCache();
        DatabaseWorker.getInstance().postMessage(new BlackPoolChangeTask(this.context,this, ChangeKind.Add, e164PhoneNumberFrom, e164PhoneNumberTo, label, comment));
    }

    @Override
    public BlackPoolRange[] getAllRanges() {
        // Not cached, so each call queries the whole table.
        BlackPoolRange[] array  = (BlackPoolRange[]) this.rangeStorage.queryAll().toArray(BlackPoolRange.class);
        return array;
    }

    @Override
    public void removeRange(String e164PhoneNumberFrom, String e164PhoneNumberTo) {
        this.clearCache();
        DatabaseWorker.getInstance().postMessage(new BlackPoolChangeTask(this.context,this, ChangeKind.Remove, e164PhoneNumberFrom, e164PhoneNumberTo, null, null));
    }

    @Override
    public void updateRange(String e164PhoneNumberFrom, String e164PhoneNumberTo,String label, String comment) {
        this.clearCache();
        DatabaseWorker.getInstance().postMessage(new BlackPoolChangeTask(this.context,this, ChangeKind.Update, e164PhoneNumberFrom, e164PhoneNumberTo, label, comment));
    }

    @Override
    public BlackPoolRange[] getRangesBetween(String e164PhoneNumberFrom, String e164PhoneNumberTo) {
        return (BlackPoolRange[]) this.buildRangeQuery(e164PhoneNumberFrom, e164PhoneNumberTo).toArray(BlackPoolRange.class);
    }

    @Override
    public BlackPoolRange getRange(String e164PhoneNumberFrom, String e164PhoneNumberTo) {
        // Passes the strings unconverted, unlike getRangesBetween, and returns the first result of
        // the exact-range query.
        return (BlackPoolRange) this.rangeStorage.queryExactRange(e164PhoneNumberFrom, e164PhoneNumberTo).firstOrNull();
    }

    /**
     * Clears the cache first so listeners that look numbers up during the callback query storage
     * afresh, then calls onAdd on each listener.
     */
    public void notifyRangeAdded(BlackPoolRange range) {
        this.clearCache();
        Iterator<BlackPoolRangeListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            BlackPoolRangeListener listener = iterator.next();
            listener.onAdd(range);
        }

    }

    public void notifyRangeUpdated(BlackPoolRange range) {
        this.clearCache();
        Iterator<BlackPoolRangeListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            BlackPoolRangeListener listener = iterator.next();
            listener.onUpdate(range);
        }

    }

    public void notifyRangeRemoved(BlackPoolRange range) {
        this.clearCache();
        Iterator<BlackPoolRangeListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            BlackPoolRangeListener listener = iterator.next();
            listener.onRemove(range);
        }

    }

}
