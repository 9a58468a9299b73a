/*
 * Static shortcuts into the SDK: the quality-statistics scheduler from WhoCallsCore, WhoCallsSdk's
 * call manager cast to WhoCallsManagerImpl, and WhoCallsSdk's initialization check.
 */
package com.dorrarex.whocalls;

import com.dorrarex.components.statistics.ksnq2.KsnQualityScheduler;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;

public final class WhoCallsAccess {
    public static KsnQualityScheduler getStatistics() {
        return WhoCallsCore.getInstance().getQualityStatistics();
    }

    public static WhoCallsManagerImpl getCallManager() {
        return (WhoCallsManagerImpl) WhoCallsSdk.getInstance().getCallManager();
    }

    public static boolean isInitialized() {
        return WhoCallsSdk.isInitialized();
    }
}
