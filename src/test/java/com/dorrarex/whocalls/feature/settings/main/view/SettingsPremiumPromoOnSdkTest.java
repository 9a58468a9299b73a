package com.dorrarex.whocalls.feature.settings.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrarex.who_calls.Device;
import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A free user's settings tab shows the "Get Premium" promo, and tapping it opens the purchase screen, as
 * the call log's banner does; with a premium licence the banner source offers none and the promo is hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class SettingsPremiumPromoOnSdkTest {

    @Test
    public void thePromoOpensThePurchaseScreenAndHidesForPremium() throws Exception {
        Device.begin();
        MainActivity main = settingsTab();
        View promo = main.findViewById(R.id.settings_premium_promo);
        assertTrue(promo.isShown());
        promo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstRunWizardStandAloneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("screen.license.activation", started.getAction());

        SdkStartedApplication.beginBehindTheLicenceCheck();
        assertFalse(settingsTab().findViewById(R.id.settings_premium_promo).isShown());
    }

    private static MainActivity settingsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
