package com.dorrarex.whocalls.core.kashell.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dorrarex.kashell.remote.IKashellRemoteService;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import io.reactivex.Single;

/** The test harness binder reports the licence's days left (capped at 127, 0 once expired) and the update state. */
@RunWith(RobolectricTestRunner.class)
public class KashellServiceTest {
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void reportsDaysLeftAndUpdatingState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesSettingsStorage settings = new SharedPreferencesSettingsStorage(
                () -> context.getSharedPreferences("kashell", Context.MODE_PRIVATE),
                proxy(PermissionsRepository.class, (p, m, a) -> null), new Gson());
        int[] days = {400};
        WhoCallsLicense.State[] state = {WhoCallsLicense.State.Active};
        WhoCallsLicense license = proxy(WhoCallsLicense.class, (p, m, a) ->
                m.getName().equals("getState") ? state[0] : m.getName().equals("getDaysBeforeExpire") ? days[0] : null);
        LicenseManager licenseManager = proxy(LicenseManager.class, (p, m, a) ->
                m.getName().equals("fetchLicense") ? Single.just(license) : null);

        KashellService service = Robolectric.buildService(KashellService.class).get();
        KashellService_MembersInjector.injectSettingsStorage(service, settings);
        KashellService_MembersInjector.injectLicenseManager(service, licenseManager);
        IKashellRemoteService binder = (IKashellRemoteService) service.onBind(new Intent());

        assertEquals(127, binder.getVersion());
        days[0] = 30;
        assertEquals(30, binder.getVersion());
        state[0] = WhoCallsLicense.State.Expired;
        assertEquals(0, binder.getVersion());

        assertFalse(binder.isUpdating());
        settings.setDatabasesUpdating(true);
        assertTrue(binder.isUpdating());
    }
}
