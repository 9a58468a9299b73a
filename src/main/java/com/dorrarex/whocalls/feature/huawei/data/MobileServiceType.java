/*
 * Enumerates the mobile-service states, each with a fixed integer id from getId; isRealService
 * separates the two placeholder states from the two actual service providers.
 */
package com.dorrarex.whocalls.feature.huawei.data;

import kotlin.NoWhenBranchMatchedException;

public enum MobileServiceType {
    /**
     * No service set yet
     */
    NOT_SET(0),
    /**
     * No mobile services available
     */
    NOTHING_AVAILABLE(1),
    /**
     * GMS services support
     */
    GOOGLE(2),
    /**
     * HMS services support
     */
    HUAWEI(3);

    private final int serviceId;

    MobileServiceType(int serviceId) {
        this.serviceId = serviceId;
    }

    public final int getId() {
        return serviceId;
    }

    /**
     * True only for GOOGLE and HUAWEI; NOT_SET and NOTHING_AVAILABLE give false.
     */
    public final boolean isRealService() {
        switch (this) {
            case NOT_SET:
            case NOTHING_AVAILABLE:
                return false;
            case GOOGLE:
            case HUAWEI:
                return true;
            default:
                // No current constant reaches this; a constant added without a case here throws at
                // runtime.
                throw new NoWhenBranchMatchedException();
        }
    }
}
