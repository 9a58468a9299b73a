package com.norsavia.sdkstatus;

/**
 * The SDK's own component statuses; the anti-virus engine's starts as OK.
 */
public final class SdkLocalStatusImpl {
    private volatile SdkStatus mAvEngineStatus = SdkStatus.OK;

    public SdkStatus getAvEngineStatus() {
        return mAvEngineStatus;
    }

    public void setAvEngineStatus(SdkStatus status) {
        mAvEngineStatus = status;
    }
}
