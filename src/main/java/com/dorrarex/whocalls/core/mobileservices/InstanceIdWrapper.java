package com.dorrarex.whocalls.core.mobileservices;

import com.google.firebase.iid.InstanceIdResult;

import kotlin.coroutines.Continuation;

public interface InstanceIdWrapper {
    /**
     * Suspend functions seen from Java: the Object result is either the value or the coroutine
     * suspension marker.
     */
    public abstract Object getInstanceId(Continuation<? super InstanceIdResult> continuation);

    public abstract Object getToken(Continuation<? super String> continuation);
}
