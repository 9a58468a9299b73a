/*
 * Dagger module method that picks the FeatureFlagsRepository implementation for the graph; it
 * receives both the debug and the release repository and returns the release one.
 */
package com.dorrarex.whocalls.core.featureflags.di;

import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsRepository;
import com.dorrarex.whocalls.core.featureflags.ReleaseFeatureFlagsRepositoryImpl;

public final class FeatureFlagsModule {

    public final FeatureFlagsRepository provideFeatureFlagRepository(
        final DebugFeatureFlagsRepositoryImpl debugRepository,
        final ReleaseFeatureFlagsRepositoryImpl releaseRepository
    ) {
        // The debug repository is not used; release flags are always provided.
        return releaseRepository;
    }
}
