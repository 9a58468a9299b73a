/*
 * Implements WhoCallsServiceManager by starting the background service with
 * WhoCallsService.startServiceSimple on the given context.
 */
package com.dorrarex.whocalls.services;

import android.content.Context;

import com.dorrarex.whocalls.managers.WhoCallsServiceManager;

public final class WhoCallsServiceManagerImpl
implements WhoCallsServiceManager {
    public WhoCallsServiceManagerImpl(CallStateTracker callStateTracker) {
    }

    @Override
    public void start(Context context) {
        WhoCallsService.startServiceSimple(context);
    }
}
