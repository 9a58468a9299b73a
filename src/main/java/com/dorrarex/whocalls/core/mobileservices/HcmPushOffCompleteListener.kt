/*
 * Logs whether a Huawei request to turn pushes off succeeded or failed; it keeps no state and
 * changes nothing else.
 */
package com.dorrarex.whocalls.core.mobileservices

import timber.log.Timber
import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hmf.tasks.Task

internal object HcmPushOffCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val completeStatus = if (task.isSuccessful()) "succeed" else "failed"
        Timber.tag("CloudMessaging").d("HCM pushes turning off %s", completeStatus)
    }
}
