/*
 * Pairs an int-keyed SparseArray of names with an int timestamp as a CacheEntry; the passed array
 * is kept as is, so later changes to it show through getValues.
 */
package com.dorrarex.whocalls.impl;

import android.util.SparseArray;

import com.dorrarex.whocalls.internals.CacheEntry;

public class TimestampedNameMap implements CacheEntry {
    private final SparseArray<String> names;
    private final int timestamp;

    public TimestampedNameMap(int timestamp, SparseArray<String> names) {
        this.timestamp = timestamp;
        this.names = names;
    }

    @Override
    public SparseArray<String> getValues() {
        return this.names;
    }

    @Override
    public int getTimestamp() {
        return this.timestamp;
    }
}
