/*
 * Decides whether a feature flag is on by checking debug overrides first and falling back to the
 * release defaults. setOverride writes to the same storage that isEnabled reads, so an override
 * takes effect on the next query.
 */
package com.dorrarex.whocalls.core.featureflags;

public final class DebugFeatureFlagsRepositoryImpl implements FeatureFlagsRepository {

    private final ReleaseFeatureFlagsRepositoryImpl releaseRepository;
    private final DebugFeatureFlagsStorage debugStorage;

    public DebugFeatureFlagsRepositoryImpl(final ReleaseFeatureFlagsRepositoryImpl releaseRepository,
                                           final DebugFeatureFlagsStorage debugStorage) {
        this.releaseRepository = releaseRepository;
        this.debugStorage = debugStorage;

    }

    @Override
    public Boolean isEnabled(final FeatureFlags flag) {
        final Boolean debugEnabled = debugStorage.getOverride(flag);
        // A null override means none is set for this flag, so the release value decides.
        if (debugEnabled != null) {
            return debugEnabled;
        }
        return releaseRepository.isEnabled(flag);
    }

    public final void setOverride(final FeatureFlags flag, final boolean enabled) {
        debugStorage.setOverride(flag, enabled);
    }
}
