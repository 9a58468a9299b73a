/*
 * Keeps statistics items in memory, keyed by phone number and call time. save and delete both
 * derive the key from the item itself, and find rebuilds it from raw arguments. Each operation
 * logs under one shared tag.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.repository;

import timber.log.Timber;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import unnamed.CacheKey;
import unnamed.CallFilterStatisticsItem;

public final class CallFilterStatisticsCacheImpl implements CallFilterStatisticsCache {
    /**
     * LinkedHashMap keeps first-insertion order, so getAll lists items in the order they were
     * first saved. Re-saving an existing key replaces the value without moving it.
     */
    private Map<CacheKey, CallFilterStatisticsItem> items = new LinkedHashMap<>();

    @Override
    public void save(CallFilterStatisticsItem item) {
        // A second item with the same number and call time overwrites the first.
        CacheKey key = new CacheKey(item.getPhoneNumber(), item.getCallInfo().getCallTime());
        items.put(key, item);
        Timber.tag("CallFilterStatistics").d("Saved to cache [" + item + "]");
    }

    @Override
    public void delete(CallFilterStatisticsItem item) {
        Timber.tag("CallFilterStatistics").d("Deleting item from cache: %s", item);
        CacheKey key = new CacheKey(item.getPhoneNumber(), item.getCallInfo().getCallTime());
        // Removes any entry with the same number and time, even if its other fields differ.
        items.remove(key);
    }

    @Override
    public List<CallFilterStatisticsItem> getAll() {
        // Copies the values into a new list, so later cache changes don't alter the returned list.
        return CollectionsKt.toList(
                items.values()
        );
    }

    @Override
    public CallFilterStatisticsItem find(String number, long datetime) {
        Timber.tag("CallFilterStatistics").d("Get item from cache: number=" + number + " and datetime=" + datetime);
        CacheKey key = new CacheKey(number, datetime);
        // Map.get gives null when nothing matches, and null is returned as is.
        CallFilterStatisticsItem item = items.get(key);
        Timber.tag("CallFilterStatistics").d("Item restored [" + item + "]");
        return item;
    }
}
