package com.dorrarex.whocalls.feature.calllog

import com.dorrarex.whocalls.CallLogItem
import com.dorrarex.whocalls.CloseableIterator
import io.reactivex.Observable

interface CallLogRepository {
    fun setPageSize(pageSize: Int)

    /**
     * The caller closes the returned iterator when done with it.
     */
    val callLogItems: CloseableIterator<CallLogItem>

    fun getPageSize(): Int

    val updates: Observable<CallLogUpdateType>

    fun refresh()
}
