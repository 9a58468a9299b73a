/*
 * Common lookup for flag state, implemented by the release and debug repositories.
 */
package com.dorrarex.whocalls.core.featureflags;

public interface FeatureFlagsRepository  {
    Boolean isEnabled(FeatureFlags flag);
}
