/*
 * Logs the Firebase instance token once fetching succeeds; as a stateless singleton, the same
 * object serves every registration.
 */
package com.dorrarex.whocalls.core.mobileservices

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import timber.log.Timber

internal object FcmTokenSuccessListener : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(instanceIdResult: InstanceIdResult) {
        val pushToken = instanceIdResult.token
        Timber.tag("CloudMessaging").d("FCM token updated: %s", pushToken)
    }
}
