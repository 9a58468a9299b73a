/*
 * Storage contract for call-filter statistics records, which are looked up by an id plus a
 * timestamp. It also supports bulk removal of records dated before a given timestamp and reports a
 * record count.
 */
package unnamed;

import java.util.List;

public interface RecordStorage {
 
    StatisticsUpdate createItem(String id, long timeStamp);

    CallFilterStatisticsItem findRecord(String id, long timeStamp);

    List<CallFilterStatisticsItem> getAllRecords();

    void save(StatisticsUpdate worker);

    void update(CallFilterStatisticsItem workerItem, ContactFilterMode action);

    void delete(CallFilterStatisticsItem workerItem);

    void deleteBefore(long timestamp);

    long getCount();
}
