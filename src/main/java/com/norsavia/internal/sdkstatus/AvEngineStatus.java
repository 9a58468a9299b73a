package com.norsavia.internal.sdkstatus;

import com.norsavia.sdkstatus.SdkStatus;

/**
 * The anti-virus engine's status with the reason and the bases it was found with.
 */
public final class AvEngineStatus {
    private final SdkStatus mStatus;
    private final String mReason;
    private final BasesInfo mBasesInfo;

    public AvEngineStatus(SdkStatus status, String reason, BasesInfo basesInfo) {
        mStatus = status;
        mReason = reason;
        mBasesInfo = basesInfo;
    }

    public SdkStatus getStatus() {
        return mStatus;
    }

    public String getReason() {
        return mReason;
    }

    public BasesInfo getBasesInfo() {
        return mBasesInfo;
    }
}
