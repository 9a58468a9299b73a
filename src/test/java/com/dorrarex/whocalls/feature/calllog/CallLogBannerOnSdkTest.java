package com.dorrarex.whocalls.feature.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;

import com.dorrarex.who_calls.Device;
import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A free user's call log, after the wizard, shows the aggressive banner ONE, and tapping it opens the purchase
 * (licence activation) screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class CallLogBannerOnSdkTest {
    @Test
    public void aFreeUsersCallLogShowsBannerOneThatOpensThePurchaseScreen() throws Exception {
        Device.begin();
        Device.addCall("+15550100123", Calls.INCOMING_TYPE, System.currentTimeMillis() - 1_800_000L, 10);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.runUntil(() -> main.findViewById(R.id.call_log_aggressive_ads_root).isShown());
        View banner = main.findViewById(R.id.call_log_aggressive_ads_root);
        assertNotNull(banner.findViewById(R.id.aggressive_ads_banner_1_title));

        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstRunWizardStandAloneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("screen.license.activation", started.getAction());
    }
}
