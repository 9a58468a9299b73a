package com.dorrarex.whocalls.feature.settings.callsprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.PopupSetting;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.EnumSet;

/** The incoming-call settings are stored; unknown-only popups need contacts, blocking by category is kept without premium. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallsInteractorTest {
    private boolean premium;

    @Test
    public void blockByCategoryIsKeptWithoutPremium() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("incoming_test", Context.MODE_PRIVATE);
        AndroidPlatform platform = new AndroidPlatform(app, new LocaleProviderImpl(app));
        PermissionsRepositoryImpl permissions = new PermissionsRepositoryImpl(app, platform);
        WhoCallsLicense license = (WhoCallsLicense) Proxy.newProxyInstance(WhoCallsLicense.class.getClassLoader(),
                new Class<?>[]{WhoCallsLicense.class}, (p, m, a) -> "isPremium".equals(m.getName()) ? premium : null);
        LicenseManager licenseManager = (LicenseManager) Proxy.newProxyInstance(LicenseManager.class.getClassLoader(),
                new Class<?>[]{LicenseManager.class}, (p, m, a) -> "getLicense".equals(m.getName()) ? license : null);
        IncomingCallsInteractor interactor = new IncomingCallsInteractor(
                new SharedPreferencesSettingsStorage(() -> preferences, permissions, new Gson()),
                licenseManager, platform, permissions);

        interactor.setPopupSetting(PopupSetting.ShowForUnknown);
        interactor.setBlockedCategories(EnumSet.of(IncomingCallCategoryToBlock.FRAUD, IncomingCallCategoryToBlock.PRIVATE_NUMBERS));
        interactor.setSpamCallAction(IncomingSpamCallActionSetting.BLOCK_CATEGORIES);

        // "Unknown numbers only" needs the contacts permission; without it the popup shows for every call.
        assertEquals(PopupSetting.ShowAlways, interactor.getPopupSetting());
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals(PopupSetting.ShowForUnknown, interactor.getPopupSetting());
        assertEquals(EnumSet.of(IncomingCallCategoryToBlock.FRAUD, IncomingCallCategoryToBlock.PRIVATE_NUMBERS),
                interactor.getBlockedCategories());
        assertFalse(interactor.isPremium());
        assertEquals(IncomingSpamCallActionSetting.BLOCK_CATEGORIES, interactor.getActionSetting());

        premium = true;
        assertTrue(interactor.isPremium());
        assertEquals(IncomingSpamCallActionSetting.BLOCK_CATEGORIES, interactor.getActionSetting());
        interactor.setSpamCallAction(IncomingSpamCallActionSetting.BLOCK_ALL);
        assertEquals(IncomingSpamCallActionSetting.BLOCK_ALL, interactor.getActionSetting());
    }
}
