/*
 * Logs each update reason by its enum name under the "CallLog" tag; CallLogDataSource.updates runs
 * it through doOnNext.
 */
package com.dorrarex.whocalls.feature.calllog

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object LogUpdateConsumer : Consumer<CallLogUpdateType> {

    override fun accept(updateType: CallLogUpdateType) {
        Timber.tag("CallLog").i("calllog was updated (reason %s)", updateType.name)
    }
}
