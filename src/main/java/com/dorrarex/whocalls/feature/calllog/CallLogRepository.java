package com.dorrarex.whocalls.feature.calllog;

import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;

import io.reactivex.Observable;

public interface CallLogRepository {
    void setPageSize(int i);

    /**
     * The caller closes the returned iterator when done with it.
     */
    CloseableIterator<CallLogItem> getCallLogItems();

    int loadNextPage();

    Observable<CallLogUpdateType> getUpdates();

    void refresh();
}
