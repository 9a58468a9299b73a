package com.dorrarex.whocalls.feature.frw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The main screen sends the user to the wizard until it is finished, the EULA accepted and the phone permissions granted. */
@RunWith(RobolectricTestRunner.class)
public class FrwGuardianTest {

    @Test
    public void wizardIsNeededUntilFinishedAcceptedAndGranted() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("frw_test", Context.MODE_PRIVATE);
        PermissionsRepositoryImpl permissions =
                new PermissionsRepositoryImpl(app, new AndroidPlatform(app, new LocaleProviderImpl(app)));
        SharedPreferencesSettingsStorage settings =
                new SharedPreferencesSettingsStorage(() -> preferences, permissions, new Gson());
        Config config = (Config) Proxy.newProxyInstance(Config.class.getClassLoader(), new Class<?>[]{Config.class},
                (p, m, a) -> m.getName().endsWith("EulaVersion") ? 1 : m.getReturnType() == boolean.class ? false : null);
        EulaManagerImpl eula = new EulaManagerImpl(config, () -> preferences);
        FrwGuardian guardian = new FrwGuardian(settings, eula, permissions);

        assertTrue(guardian.needsFrwOnboarding());
        settings.finishFrw();
        assertTrue(guardian.needsFrwOnboarding());
        eula.acceptEula(() -> kotlin.Unit.INSTANCE);
        assertTrue(guardian.needsFrwOnboarding());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.ANSWER_PHONE_CALLS);
        assertFalse(guardian.needsFrwOnboarding());
    }
}
