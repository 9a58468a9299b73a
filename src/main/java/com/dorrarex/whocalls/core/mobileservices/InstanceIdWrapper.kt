package com.dorrarex.whocalls.core.mobileservices

import com.google.firebase.iid.InstanceIdResult

interface InstanceIdWrapper {
    /**
     * Suspend functions: seen from Java, the Object result is either the value or the coroutine
     * suspension marker.
     */
    suspend fun getInstanceId(): InstanceIdResult

    suspend fun getToken(): String
}
