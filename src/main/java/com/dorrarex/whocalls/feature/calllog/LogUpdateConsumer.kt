package com.dorrarex.whocalls.feature.calllog

import unnamed.Logger3
import unnamed.y30

internal object LogUpdateConsumer : y30<CallLogUpdateType> {

    /**
     * Only logs the reason name; the update itself is not changed.
     */
    override fun accept(updateType: CallLogUpdateType) {
        Logger3.tag("CallLog").info("calllog was updated (reason %s)", updateType.name)
    }
}
