package com.norsavia.internal.sdkstatus;

/**
 * The last detailed engine status, kept for the process.
 */
public final class ExtendedSdkLocalStatus {
    private static final ExtendedSdkLocalStatus sInstance = new ExtendedSdkLocalStatus();

    private volatile AvEngineStatus mAvEngineStatus;

    private ExtendedSdkLocalStatus() {
    }

    public static ExtendedSdkLocalStatus getInstance() {
        return sInstance;
    }

    public void setExtendedAvEngineStatus(AvEngineStatus status) {
        mAvEngineStatus = status;
    }

    public AvEngineStatus getExtendedAvEngineStatus() {
        return mAvEngineStatus;
    }
}
