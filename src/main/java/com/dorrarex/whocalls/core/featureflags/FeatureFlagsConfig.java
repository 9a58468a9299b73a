/*
 * Thin wrapper that answers flag queries by delegating to whichever FeatureFlagsRepository is
 * injected.
 */
package com.dorrarex.whocalls.core.featureflags;

public final class FeatureFlagsConfig {

    private final FeatureFlagsRepository repository;

    public FeatureFlagsConfig(FeatureFlagsRepository repository) {
        this.repository = repository;
    }

    public final boolean isEnabled(FeatureFlags flag) {
        return repository.isEnabled(flag);
    }
}
