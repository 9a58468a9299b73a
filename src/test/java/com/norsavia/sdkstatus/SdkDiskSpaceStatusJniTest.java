package com.norsavia.sdkstatus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.AccountHelper;

public class SdkDiskSpaceStatusJniTest {

    /** The native side reports too little disk space, then enough again: the status its readers get follows. */
    @Test
    public void diskSpaceReportReachesTheStatus() {
        try {
            SdkDiskSpaceStatusJni.setEnoughMemory(false);
            assertEquals(SdkStatus.InsufficientDiskSpace, AccountHelper.getSdkStatusProvider().getStatus());
        } finally {
            SdkDiskSpaceStatusJni.setEnoughMemory(true);
        }
        assertEquals(SdkStatus.OK, AccountHelper.getSdkStatusProvider().getStatus());
    }
}
