package com.dorrarex.whocalls.core.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.feature.rateus.EventDurationTimeHolder;
import com.dorrarex.whocalls.feature.rateus.RateUsSettingsStorage;
import com.dorrarex.whocalls.feature.rateus.RateUsStorage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesSettingsStorageTest {

    private SharedPreferencesSettingsStorage newStorage() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = context.getSharedPreferences("settings_test", Context.MODE_PRIVATE);
        return new SharedPreferencesSettingsStorage(() -> preferences,
                new PermissionsRepositoryImpl(context, new AndroidPlatform(context, new LocaleProviderImpl(context))),
                new Gson());
    }

    /** The start-up reads these flags: a force init is due once after an upgrade from a stored version. */
    @Test
    public void forceInitIsNeededAfterUpgradeUntilDone() {
        SettingsStorage storage = newStorage();
        storage.initializePreferences();
        assertFalse(storage.isForceInitNeeded());

        storage.setLastVersionCode(41);
        assertTrue(storage.isForceInitNeeded());
        assertFalse(storage.isForceInitDone());

        storage.setForceInitDone(true);
        assertTrue(newStorage().isForceInitDone());
    }

    /** The rate-us rules read back the caller-info history that the storage writes as JSON. */
    @Test
    public void callerInfoHistorySurvivesARoundTrip() {
        List<EventDurationTimeHolder> history = Arrays.asList(
                new EventDurationTimeHolder(1000L, 250L), new EventDurationTimeHolder(2000L, 500L));
        newStorage().setCallerInfoAppearanceTimeHistory(history);

        assertEquals(history, newStorage().getCallerInfoAppearanceTimeHistory());
        assertEquals(500L, newStorage().getCallerInfoAppearanceTimeHistory().get(1).getDuration());
    }

    /**
     * Rate Us gates read through its storage: the first wizard finish dates the first launch and a
     * later run keeps it, the prompt date is unset (not null) until a decision stamps it, and the
     * store rating once shown turns Rate Us off.
     */
    @Test
    public void rateUsGatesFollowTheStoredSettings() throws InterruptedException {
        SettingsStorage settings = newStorage();
        RateUsStorage rateUs = new RateUsSettingsStorage(settings, null, null);
        settings.finishFrw();
        long firstLaunch = rateUs.getFirstLaunchDate().getTime();
        Thread.sleep(5);
        settings.finishFrw();
        assertTrue(firstLaunch > 0);
        assertEquals(firstLaunch, newStorage().getFirstLaunchDate().getTime());

        assertFalse(rateUs.isPromptDateSet());
        rateUs.setPromptDateNow();
        assertTrue(rateUs.isPromptDateSet());

        assertFalse(rateUs.isRateUsDisabled());
        rateUs.markStoreRateShown();
        assertTrue(new RateUsSettingsStorage(newStorage(), null, null).isRateUsDisabled());
    }

    /** The spam-alert switch is the service notification's setting: on until the user turns it off. */
    @Test
    public void spamAlertsAreTheServiceNotification() {
        assertTrue(newStorage().isCallScreeningEnabled());
        newStorage().setCallScreeningEnabled(false);
        assertFalse(newStorage().isShowServiceNotification());
    }

    /** The spam-alert screen's "Got it" completes the service notification's step that the permission list reads. */
    @Test
    public void gotItCompletesTheServiceNotificationStep() {
        assertFalse(newStorage().isForegroundServiceEnabled());
        newStorage().setPermissionsFlowCompleted(true);
        assertTrue(newStorage().isForegroundServiceEnabled());
    }
}
