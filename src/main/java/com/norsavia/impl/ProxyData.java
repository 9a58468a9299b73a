package com.norsavia.impl;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Proxy login and password, read by the native side.
 */
@NotObfuscated
public class ProxyData {
    private volatile String mLogin;
    private volatile String mPassword;

    public synchronized void setLoginAndPassword(String login, String password) {
        mLogin = login;
        mPassword = password;
    }

    public String getLogin() {
        return mLogin;
    }

    public String getPassword() {
        return mPassword;
    }
}
