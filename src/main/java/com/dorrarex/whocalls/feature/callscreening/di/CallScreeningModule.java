/*
 * Builds a RoleCheckRepository backed by the given Config and returns RoleCheckRepositoryImpl
 * under its interface type.
 */
package com.dorrarex.whocalls.feature.callscreening.di;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckRepository;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckRepositoryImpl;

public class CallScreeningModule {

    public RoleCheckRepository createRoleCheckRepository(Config config) {
        return new RoleCheckRepositoryImpl(config);
    }
}
