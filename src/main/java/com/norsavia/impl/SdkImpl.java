package com.norsavia.impl;

import android.content.Context;

import com.dorrarex.whocalls.WhoCallsSdkImpl;
import com.evvania.ksn.locator.ServiceLocator;
import com.norsavia.httpproxy.impl.NativeProxySettingsObserver;

import java.io.File;

/**
 * The SDK module: starts the ServiceLocator, follows the device proxy for the native side and owns
 * the network notifier. The product's subclass is the single instance.
 */
public abstract class SdkImpl {

    private static volatile SdkImpl sInstance;

    private volatile Context mContext;
    private volatile boolean mInitialized;
    private ProxySettingsProvider mProxySettingsProvider;
    private NativeProxySettingsObserver mProxyObserver;
    private NetworkStateNotifier mNetworkStateNotifier;
    private volatile long mNativeHandle;

    /**
     * The product's module; created on first use.
     */
    public static SdkImpl getInstance() {
        if (sInstance == null) {
            synchronized (SdkImpl.class) {
                if (sInstance == null) {
                    sInstance = new WhoCallsSdkImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the ServiceLocator; the native service library must be loaded already.
     */
    protected void init(Context context, int basesResourceId, File basesFolder) {
        mContext = context.getApplicationContext();
        ServiceLocator.initialize();
        mNativeHandle = ServiceLocator.getInstance().getNativeHandle();
    }

    protected void initProxy() {
        mProxySettingsProvider = new ProxySettingsProvider(mContext);
    }

    protected String getProxyHost() {
        return mProxySettingsProvider != null ? mProxySettingsProvider.getProxySettingsHost() : "";
    }

    protected int getProxyPort() {
        return mProxySettingsProvider != null ? mProxySettingsProvider.getProxySettingsPort() : 0;
    }

    /**
     * Called once the product has set up the locator: hands proxy changes to the native side and
     * starts the statistics. The SDK counts as initialised from here.
     */
    protected void onServiceLocatorReady(long nativeHandle) {
        mNativeHandle = nativeHandle;
        if (mProxySettingsProvider != null) {
            mProxyObserver = new NativeProxySettingsObserver(nativeHandle, null, getProxyHost(), getProxyPort());
            mProxySettingsProvider.setObserver(new ProxySettingsObserver() {
                @Override
                public void onProxyChange(String newHost, int newPort) {
                    mProxyObserver.updateProxy(newHost, newPort);
                }
            });
        }
        initStatistics();
        mInitialized = true;
    }

    public synchronized NetworkStateNotifier getNetworkStateNotifier() {
        if (mNetworkStateNotifier == null) {
            mNetworkStateNotifier = NetworkStateNotifier.create(mContext, mNativeHandle);
        }
        return mNetworkStateNotifier;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public abstract void initStatistics();

    public abstract String getInstallationId();

    public abstract String getHashOfHardwareId();
}
