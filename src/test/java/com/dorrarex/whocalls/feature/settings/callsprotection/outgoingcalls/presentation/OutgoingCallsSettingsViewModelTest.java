package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.BlockingMode;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;
import com.google.gson.Gson;

import io.reactivex.subjects.BehaviorSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** Outgoing-call protection opens with premium; turning on spam blocking stores BLOCK. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallsSettingsViewModelTest {
    private final BehaviorSubject<WhoCallsLicense> licenses = BehaviorSubject.create();

    private <T> T stub(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            switch (m.getName()) {
                case "getLicenseObservable": return licenses;
                case "getLicense": return licenses.getValue();
                case "getPremiumEvents": return stub(Analytics.PremiumEvents.class);
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        }));
    }

    private WhoCallsLicense license(boolean premium) {
        return (WhoCallsLicense) Proxy.newProxyInstance(WhoCallsLicense.class.getClassLoader(),
                new Class<?>[]{WhoCallsLicense.class}, (p, m, a) -> "isPremium".equals(m.getName()) ? premium : null);
    }

    @Test
    public void premiumOpensProtectionAndBlockingIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("outgoing_test", Context.MODE_PRIVATE);
        AndroidPlatform platform = new AndroidPlatform(app, new LocaleProviderImpl(app));
        PermissionsRepositoryImpl permissions = new PermissionsRepositoryImpl(app, platform);
        SharedPreferencesSettingsStorage settings = new SharedPreferencesSettingsStorage(() -> preferences, permissions, new Gson());
        licenses.onNext(license(false));
        OutgoingCallsSettingsViewModel viewModel = new OutgoingCallsSettingsViewModel(permissions, platform, stub(Router.class),
                stub(Browser.class), stub(Analytics.class),
                new OutgoingCallsSettingsInteractor(settings, stub(LicenseManager.class), platform, permissions), () -> true);

        viewModel.onCreate();
        assertFalse(viewModel.getState().getValue().isOutgoingCallsProtectionAvailable());
        licenses.onNext(license(true));
        assertTrue(viewModel.getState().getValue().isOutgoingCallsProtectionAvailable());

        viewModel.setBlockSpamCallsEnabled(true);
        assertEquals(BlockingMode.BLOCK, settings.getOutgoingCallsBlockingSetting());
        assertTrue(viewModel.getState().getValue().isSpamCallsBlockingEnabled());
    }
}
