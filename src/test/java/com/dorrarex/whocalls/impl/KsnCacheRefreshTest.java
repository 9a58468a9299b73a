package com.dorrarex.whocalls.impl;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.internals.CacheSource;
import com.dorrarex.whocalls.internals.CacheUpdater;
import com.dorrarex.whocalls.managers.CallFilterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import unnamed.DatabaseFactory;

/** The KSN cache (categories, call-filter settings) is refreshed at most once in 24 hours. */
@RunWith(RobolectricTestRunner.class)
public class KsnCacheRefreshTest {
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void refreshesWhenStaleAndNotAgainWithinADay() throws Exception {
        PreferenceCache cache = new PreferenceCache(new DatabaseFactory(new WhoCallsDatabase(RuntimeEnvironment.getApplication())));
        int[] refreshed = {0};
        int[] reloaded = {0};
        CacheSource source = proxy(CacheSource.class, (p, m, a) -> {
            if (m.getName().equals("refresh")) refreshed[0]++;
            return null;
        });
        CallFilterManager manager = proxy(CallFilterManager.class, (p, m, a) -> {
            if (m.getName().equals("reload")) reloaded[0]++;
            return null;
        });

        CacheUpdater.updateIfStale(source, cache, manager);
        CacheUpdater.updateIfStale(source, cache, manager);
        assertEquals(1, refreshed[0]);
        assertEquals(1, reloaded[0]);

        cache.putLong("LastCacheUpdateTime", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25));
        CacheUpdater.updateIfStale(source, cache, manager);
        assertEquals(2, refreshed[0]);
        assertEquals(2, reloaded[0]);
    }
}
