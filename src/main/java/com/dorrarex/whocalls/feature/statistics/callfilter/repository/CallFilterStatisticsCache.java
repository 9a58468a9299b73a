/*
 * In-memory store of statistics items, addressed by phone number plus call time.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.repository;

import java.util.List;

import unnamed.CallFilterStatisticsItem;

public interface CallFilterStatisticsCache {
    void save(CallFilterStatisticsItem item);

    void delete(CallFilterStatisticsItem item);

    List<CallFilterStatisticsItem> getAll();

    /**
     * Looks up by the same number-and-time pair that save and delete use as the key.
     */
    CallFilterStatisticsItem find(String number, long datetime);
}
