/*
 * Reports each flag's release default, the boolean fixed in its FeatureFlags enum constant.
 */
package com.dorrarex.whocalls.core.featureflags;

public final class ReleaseFeatureFlagsRepositoryImpl implements FeatureFlagsRepository {

    @Override
    public Boolean isEnabled(final FeatureFlags flag) {
        return flag.getEnabled$whocalls_kasperskyRelease();
    }
}
