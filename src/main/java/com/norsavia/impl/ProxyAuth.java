package com.norsavia.impl;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.ProxyAuthRequestListener;

@NotObfuscated
public class ProxyAuth implements ProxySettingsAuthentication {
    private final ProxyData mProxyData;
    private ProxyAuthRequestListener mAuthRequestListener;
    private volatile boolean mProxyDataSet;

    ProxyAuth() {
        mProxyData = new ProxyData();
    }

    /**
     * Blocks the caller until setProxyData has been called, even before the wait began, or the
     * wait is interrupted; it returns at once when no listener is set. The listener runs on a new
     * thread, so it can call setProxyData itself.
     */
    public void askLoginAndPassword() {
        if (mAuthRequestListener != null) {
            mProxyDataSet = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mAuthRequestListener.onProxyAuthRequired();
                }
            }).start();

            synchronized (this) {
                try {
                    while (!mProxyDataSet) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait simply ends the request
                }
            }
        }
    }

    @Override
    public ProxyData getProxyAuthData(){
        return mProxyData;
    }

    /**
     * Sets listener which can request current proxy authentication
     *
     * @param proxyAuthRequestListener ProxyAuthRequestListener
     */
    public void setAuthListener(ProxyAuthRequestListener proxyAuthRequestListener) {
        mAuthRequestListener = proxyAuthRequestListener;
    }

    /**
     * Updates proxy data and wakes up the thread waiting for it.
     *
     * @param withUsername user name
     * @param withPassword password
     */
    public void setProxyData(String withUsername, String withPassword) {
        // The data is stored before notify, so the woken thread reads the new credentials through
        // getProxyAuthData.
        mProxyData.setLoginAndPassword(withUsername, withPassword);

        synchronized (this) {
            mProxyDataSet = true;
            // Wakes only one waiting thread.
            notify();
        }
    }
}
