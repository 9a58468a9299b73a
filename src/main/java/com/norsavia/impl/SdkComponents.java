package com.norsavia.impl;

import android.content.Context;

import com.dorrarex.whocalls.WhoCallsCore;

import java.io.File;

import unnamed.CustomizationConfig2;
import unnamed.NetworkMonitor;

/**
 * Process-wide SDK components: the context, bases folder and native handle that start-up sets,
 * and the network monitor the statistics use. The product's subclass is the single instance.
 */
public abstract class SdkComponents {

    private static volatile SdkComponents sInstance;

    private volatile Context mContext;
    private volatile int mBasesResourceId;
    private volatile File mBasesFolder;
    private volatile long mNativeHandle;
    private volatile CustomizationConfig2 mConfig;
    private volatile NetworkStateNotifier mComponentContext;
    private volatile boolean mInitialized;

    /**
     * The product's components; created on first use.
     */
    public static SdkComponents get() {
        if (sInstance == null) {
            synchronized (SdkComponents.class) {
                if (sInstance == null) {
                    sInstance = new WhoCallsCore();
                }
            }
        }
        return sInstance;
    }

    public static SdkComponents getInstance() {
        return get();
    }

    public abstract void onReset();

    /**
     * The context, the raw resource holding the bundled bases, and the bases folder.
     */
    protected void initBase(Context context, int basesResourceId, File basesFolder) {
        mContext = context.getApplicationContext();
        mBasesResourceId = basesResourceId;
        mBasesFolder = basesFolder;
    }

    protected void setNativeHandle(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Keeps the customization config the native side was started with.
     */
    protected void applyConfig(CustomizationConfig2 config, long nativeHandle) {
        mConfig = config;
        mNativeHandle = nativeHandle;
    }

    protected void finishInit() {
        mInitialized = true;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The network monitor the SDK's schedulers wait on; created with the native handle on first use.
     */
    public synchronized NetworkMonitor getComponentContext() {
        if (mComponentContext == null) {
            mComponentContext = NetworkStateNotifier.create(mContext, mNativeHandle);
        }
        return mComponentContext;
    }

    /**
     * A refused service start is retried once the SDK has started.
     */
    public boolean shouldRetryServiceStart() {
        return mInitialized;
    }
}
