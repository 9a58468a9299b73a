/*
 * Base class for Wi-Fi reputation checkers, with the check itself left to subclasses. The
 * constructor registers the object as a listener on the shared WifiDaemon, and finalize removes
 * that registration. Each state change is passed on to an optional external listener, which is
 * held only weakly. Setting that listener also asks the daemon for an emulated notification to
 * this object.
 */
package com.norsavia.wifi.impl;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.wifi.WifiCheckResult;
import com.norsavia.wifi.WifiStateChangedListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class BaseWifiReputationImpl implements WifiStateChangedListener {

    private final WifiDaemon mWifiDaemon;

    /**
     * Weak so this object does not keep the caller's listener alive; once it is collected, get()
     * yields null and changes are silently dropped.
     */
    private WeakReference<WifiStateChangedListener> mRefExternalObserver;

    public BaseWifiReputationImpl(Context context) throws SdkLicenseViolationException {
        mWifiDaemon = WifiDaemon.getInstance(context);
        mWifiDaemon.addWifiConfigurationChangedListener(this);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            mWifiDaemon.removeWifiConfigurationChangedListener(this);
        } finally {
            super.finalize();
        }
    }

    protected Context getContext() {
        return mWifiDaemon.getContext();
    }

    WifiDaemon getWifiDaemon() {
        return mWifiDaemon;
    }

    public abstract  WifiCheckResult checkCurrentNetwork() throws IOException;

    @Override
    public void onWifiStateChanged(NetworkInfo.State state, WifiInfo wifiInfo) {
        // Both the reference and its referent may be null: before any listener is set, or after
        // the listener was collected.
        WifiStateChangedListener externalObserver = null == mRefExternalObserver ? null : mRefExternalObserver.get();
        if (null != externalObserver) {
            externalObserver.onWifiStateChanged(state, wifiInfo);
        }
    }

    public void setOnWifiStateChangedListener(WifiStateChangedListener externalObserver) {
        mRefExternalObserver = new WeakReference<WifiStateChangedListener>(externalObserver);
        // Runs after the reference is stored so that anything the daemon delivers back through
        // onWifiStateChanged already sees the new observer.
        mWifiDaemon.emulateNotifyWifiConfigurationChanged(this);
    }

    public abstract boolean isCurrentNetworkSafe() throws IOException;
}
