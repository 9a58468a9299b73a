/*
 * Reads the role-check retry count and delay from Config on every call instead of caching them, so
 * each call returns Config's current value.
 */
package com.dorrarex.whocalls.feature.callscreening.data;

import com.dorrarex.whocalls.core.platform.Config;

public final class RoleCheckRepositoryImpl implements RoleCheckRepository {
    private final Config config;

    public RoleCheckRepositoryImpl(Config config) {
        this.config = config;
    }

    @Override
    public int getRetryCount() {
        return config.getRoleCheckRetryCount();
    }

    @Override
    public int getRetryDelay() {
        return config.getRoleCheckRetryDelay();
    }
}
