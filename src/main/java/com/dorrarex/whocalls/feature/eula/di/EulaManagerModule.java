/*
 * Exposes EulaManagerImpl under the EulaManager interface by returning the same instance
 * unchanged.
 */
package com.dorrarex.whocalls.feature.eula.di;

import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl;

public class EulaManagerModule {

    public EulaManager bindEulaManager(EulaManagerImpl eulaManager) {
        return eulaManager;
    }

}
