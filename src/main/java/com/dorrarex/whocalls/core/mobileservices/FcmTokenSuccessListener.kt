package com.dorrarex.whocalls.core.mobileservices

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import unnamed.Logger

/**
 * Stateless and shared; it only logs the token, and nothing else reads it.
 */
internal object FcmTokenSuccessListener : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(instanceIdResult: InstanceIdResult) {
        val pushToken = instanceIdResult.token
        Logger.tag("CloudMessaging").log("FCM token updated: %s", pushToken)
    }
}
