package com.dorrarex.whocalls.feature.whatsnew;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsDataPreferencesImpl;
import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.core.featureflags.FeatureFlags;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.featureflags.ReleaseFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.core.featureflags.di.FeatureFlagsModule;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;
import com.dorrarex.whocalls.feature.whatsnew.feature.RegionOfPhoneCallsFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** What's New with the feature flags of core: the region card shows once after an upgrade, while its flag and the remote switch are on. */
@RunWith(RobolectricTestRunner.class)
public class RegionOfPhoneCallsFeatureTest {
    private boolean remoteSwitch = true;

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @Test
    public void regionCardFollowsFlagRemoteSwitchAndShownState() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1000L;
        Config config = proxy(Config.class, (p, m, a) -> "getAppVersionName".equals(m.getName()) ? "2.7.1" : null);
        WhatsNewInfoRepositoryImpl repository = new WhatsNewInfoRepositoryImpl(proxy(CustomizationConfig.class, (p, m, a) -> "isWhatsNewEnabled".equals(m.getName()) ? true : null),
                app.getSharedPreferences("whats_new_test", Context.MODE_PRIVATE), app, new ReleaseVersionProvider(config));
        ReleaseFeatureFlagsRepositoryImpl release = new ReleaseFeatureFlagsRepositoryImpl();
        DebugFeatureFlagsRepositoryImpl debug = new DebugFeatureFlagsRepositoryImpl(release, new DebugFeatureFlagsDataPreferencesImpl(app));
        FeatureFlagsConfig flags = new FeatureFlagsConfig(new FeatureFlagsModule().provideFeatureFlagRepository(debug, release));
        RegionOfPhoneCallsFeature feature = new RegionOfPhoneCallsFeature(repository, null, flags,
                proxy(RemoteConfigDataProvider.class, (p, m, a) -> "isFetchEnabled".equals(m.getName()) ? remoteSwitch : null));

        // A debug override is not read by the app's flags: release values are always provided.
        debug.setOverride(FeatureFlags.FEATURE_4348415_REGION_OF_PHONE_CALL, false);
        assertTrue(flags.isEnabled(FeatureFlags.FEATURE_4348415_REGION_OF_PHONE_CALL));
        assertTrue(feature.shouldShow());

        remoteSwitch = false;
        assertFalse(feature.shouldShow());
        remoteSwitch = true;
        feature.markShownAndInvoke();
        assertFalse(feature.shouldShow());
    }
}
