package com.dorrarex.whocalls.core.featureflags;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorrarex.whocalls.core.featureflags.di.FeatureFlagsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A switch of the debug flags dialog stores an override that the debug repository answers with; the release graph keeps the enum value. */
@RunWith(RobolectricTestRunner.class)
public class DebugFeatureFlagsRepositoryImplTest {

    @Test
    public void storedOverrideWinsInDebugOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ReleaseFeatureFlagsRepositoryImpl release = new ReleaseFeatureFlagsRepositoryImpl();
        FeatureFlags flag = FeatureFlags.values()[0];
        boolean fixed = release.isEnabled(flag);

        new DebugFeatureFlagsRepositoryImpl(release, new DebugFeatureFlagsDataPreferencesImpl(app)).setOverride(flag, !fixed);

        DebugFeatureFlagsRepositoryImpl debug = new DebugFeatureFlagsRepositoryImpl(release, new DebugFeatureFlagsDataPreferencesImpl(app));
        assertEquals(!fixed, new FeatureFlagsConfig(debug).isEnabled(flag));
        assertEquals(fixed, new FeatureFlagsConfig(new FeatureFlagsModule().provideFeatureFlagRepository(debug, release)).isEnabled(flag));
    }
}
