package com.norsavia.sdkstatus;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import unnamed.AccountHelper;

@NotObfuscated
public final class SdkDiskSpaceStatusJni {

    private SdkDiskSpaceStatusJni() {}

    /**
     * Maps the disk-space flag onto the holder's status. The listener fires only
     * when that value actually changes.
     */
    public static void setEnoughMemory(boolean hasEnoughSpace) {
        SdkStatusHolder statusHolder = AccountHelper.getStatusHolder();
        if (hasEnoughSpace) {
            statusHolder.setStatus(SdkStatus.OK);
        } else {
            statusHolder.setStatus(SdkStatus.InsufficientDiskSpace);
        }
    }
}
