/*
 * Exposes Huawei and Firebase push token lookups as suspending calls that the caller awaits.
 */
package com.dorrarex.whocalls.core.mobileservices

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.await

class InstanceIdWrapperImpl(private val context: Context) : InstanceIdWrapper {

    /**
     * The synchronous getToken runs on the caller's thread; runCatching hands any exception,
     * including a failed config read, to the continuation, so the caller sees it rethrown.
     */
    override suspend fun getToken(): String = suspendCancellableCoroutine { continuation ->
        continuation.resumeWith(runCatching {
            val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
            HmsInstanceId.getInstance(context).getToken(appId, "HCM")
        })
    }

    override suspend fun getInstanceId(): InstanceIdResult {
        return FirebaseInstanceId.getInstance().instanceId.await()
    }
}
