package com.norsavia.sdkstatus;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import unnamed.AccountHelper;

@NotObfuscated
public final class SdkDiskSpaceStatusJni {

    private SdkDiskSpaceStatusJni() {}

    /**
     * Maps the disk-space flag onto the holder's last-notified status. The listener fires only
     * when that value actually changes.
     */
    public static void setEnoughMemory(boolean hasEnoughSpace) {
        SdkStatusHolder statusHolder = AccountHelper.getStatusHolder();
        if (hasEnoughSpace) {
            statusHolder.setLastNotified(SdkStatus.OK);
        } else {
            statusHolder.setLastNotified(SdkStatus.InsufficientDiskSpace);
        }
    }
}
