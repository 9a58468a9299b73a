package com.dorrarex.whocalls.core.mobileservices

import timber.log.Timber
import unnamed.fn
import unnamed.`in`

/**
 * Stateless and shared; it only logs the outcome.
 */
internal object HcmPushOffCompleteListener : fn<Void> {
    override fun onComplete(task: `in`<Void>) {
        val completeStatus = if (task.j()) "succeed" else "failed"
        Timber.tag("CloudMessaging").d("HCM pushes turning off %s", completeStatus)
    }
}
