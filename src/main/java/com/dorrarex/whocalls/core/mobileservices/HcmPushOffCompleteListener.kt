package com.dorrarex.whocalls.core.mobileservices

import unnamed.Logger
import unnamed.fn
import unnamed.`in`

/**
 * Stateless and shared; it only logs the outcome.
 */
internal object HcmPushOffCompleteListener : fn<Void> {
    override fun onComplete(task: `in`<Void>) {
        val completeStatus = if (task.j()) "succeed" else "failed"
        Logger.tag("CloudMessaging").log("HCM pushes turning off %s", completeStatus)
    }
}
