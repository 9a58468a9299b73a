package com.norsavia.httpproxy.impl;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.UpdateCallback;

/**
 * Proxy authentication provider. Supports user interaction for getting credentials from user and
 * passing it to native layer.
 */
@NotObfuscated
public class ProxyAuth {

    private UpdateCallback authCallback;

    ProxyAuth() {
    }

    void setAuthCallback(UpdateCallback callback) {
        authCallback = callback;
    }

    @SuppressWarnings("unused")
    public void askLoginAndPassword(long nativeHandle) {
        // Read once so a concurrent setAuthCallback cannot null it between the check and the call.
        UpdateCallback callback = authCallback;
        if (callback == null) {
            setAuthData(nativeHandle, null, null);
        } else {
            callback.onComplete();
        }
    }

    private static native void setAuthData(long handle, String login, String password);
}
