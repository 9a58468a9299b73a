/*
 * One cached record: an int timestamp and int-keyed string values.
 */
package com.dorrarex.whocalls.internals;

import android.util.SparseArray;

public interface CacheEntry {
    int getTimestamp();
    
    SparseArray<String> getValues();
}
