/*
 * Checks Google and Huawei service availability through their platform APIs. When debug overrides
 * are on, a debug option can force either service to read as unavailable; an override can only
 * turn an available result off, never make a missing service count as present.
 */
package com.dorrarex.whocalls.feature.huawei.data;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.dorrarex.whocalls.core.featureflags.DebugOptions;

public final class ServicesAvailabilityManagerImpl implements MobileServicesAvailability {
    private final Context mContext;
    private final DebugOptions debugOptions;

    public ServicesAvailabilityManagerImpl(Context context, DebugOptions debugOptions) {
        mContext = context;
        this.debugOptions = debugOptions;
    }

    private boolean isGmsAvailable() {
        // Zero is the success result code of isGooglePlayServicesAvailable; any other code counts
        // as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == 0;
    }

    private boolean isHmsAvailable() {
        // Same rule as for Google: only a zero result means available.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileNoticeAvailable(mContext) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isHuaweiAvailable() {
        // With overrides on, a disabled flag short-circuits and the platform check is skipped.
        return debugOptions.isOverridesEnabled()
                ? !debugOptions.isHuaweiServicesDisabled() && isHmsAvailable()
                : isHmsAvailable();
    }

    @Override
    public boolean isGoogleAvailable() {
        return debugOptions.isOverridesEnabled()
                ? !debugOptions.isGoogleServicesDisabled() && isGmsAvailable()
                : isGmsAvailable();
    }
}
