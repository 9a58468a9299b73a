package com.dorrarex.whocalls.feature.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.feature.analytics.AnalyticsImpl;
import com.dorrarex.whocalls.feature.analytics.tracker.LogTracker;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl;
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsFilter;
import unnamed.AnalyticsTracker;

/** Product analytics events reach the tracker of the device's mobile services only once the EULA is accepted. */
@RunWith(RobolectricTestRunner.class)
public class MobileServiceTrackersTest {
    private final List<String> sent = new ArrayList<>();

    @Test
    public void serviceTrackerStartsWithTheEula() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("analytics_test", Context.MODE_PRIVATE);
        EulaManagerImpl eula = new EulaManagerImpl((Config) Proxy.newProxyInstance(Config.class.getClassLoader(), new Class<?>[]{Config.class},
                (p, m, a) -> m.getName().endsWith("EulaVersion") ? 1 : m.getReturnType() == boolean.class ? false : null), () -> preferences);
        MobileServicesInteractor services = (MobileServicesInteractor) Proxy.newProxyInstance(MobileServicesInteractor.class.getClassLoader(),
                new Class<?>[]{MobileServicesInteractor.class}, (p, m, a) -> MobileServiceType.GOOGLE);
        AnalyticsFilter google = new AnalyticsFilter() {
            @Override protected void sendEvent(AnalyticsEvent event) { sent.add(event.getName()); }
            @Override protected void sendScreen(Activity activity, String screen) { }
            @Override public String getEventName() { return "google"; }
            @Override public void startSession() { sent.add("start"); }
            @Override public void stopSession() { }
        };
        AnalyticsImpl analytics = new AnalyticsImpl(new AndroidPlatform(app, new LocaleProviderImpl(app)), new AnalyticsDispatcherImpl(
                new MobileServiceTrackers(Collections.<AnalyticsTracker>singleton(new LogTracker()),
                        Collections.<MobileServiceType, AnalyticsFilter>singletonMap(MobileServiceType.GOOGLE, google), services, eula)));

        analytics.onFirstOpenApp();
        assertTrue(sent.isEmpty());

        eula.acceptEula(() -> kotlin.Unit.INSTANCE);
        analytics.onFirstOpenApp();
        assertEquals(java.util.Arrays.asList("start", "first_open_app"), sent);
    }
}
