package com.dorrarex.whocalls.feature.regions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.featureflags.ReleaseFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.feature.regions.data.ru.RuRegionInfoRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.regions.domain.impl.RegionInfoInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.Unit;
import unnamed.CallerTag;
import unnamed.NumberInfoProvider;

/** The region of a Russian number comes from the bundled regions.db (its name stored as windows-1251). */
@RunWith(RobolectricTestRunner.class)
public class RegionInfoTest {

    private final RemoteConfigDataProvider remoteConfig = new RemoteConfigDataProvider() {
        @Override public Observable<Unit> observeUpdates() { return Observable.empty(); }
        @Override public boolean isActivated() { return true; }
        @Override public boolean isFetchEnabled() { return true; }
        @Override public int getMaxRetries() { return 0; }
        @Override public int getTimeoutSeconds() { return 0; }
        @Override public long getLastFetchTime() { return 0; }
        @Override public long getCacheExpirationTime() { return 0; }
        @Override public String getConfigJson() { return ""; }
        @Override public Completable fetch() { return Completable.complete(); }
        @Override public Completable activate() { return Completable.complete(); }
    };

    private final NumberInfoProvider regions = RegionInfoInteractorImpl_Factory.create(
            () -> new RuRegionInfoRepositoryImpl_Factory(RuntimeEnvironment::getApplication).get(),
            () -> new FeatureFlagsConfig(new ReleaseFeatureFlagsRepositoryImpl()),
            () -> remoteConfig).get();

    @Test
    public void russianNumberGetsItsRegionFromTheBundledDatabase() {
        assertEquals("Москва", regions.fetchInfo("+7 495 123-45-67").blockingGet().getValue());
        assertEquals("Санкт-Петербург", regions.fetchInfo("+7 (812) 555-00-11").blockingGet().getValue());
    }

    @Test
    public void codeWithoutRangesGivesNoRegion() {
        CallerTag tag = regions.fetchInfo("+7 351 123-45-67").blockingGet();
        assertNull(tag);
    }

    @Test
    public void fourDigitRussianNumberGivesNoRegion() {
        assertNull(regions.fetchInfo("+7 495").blockingGet());
    }
}
