package com.dorrarex.whocalls.feature.settings.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.navigation.ScreenName;
import com.norsavia.remoting.ShadowFileLocalSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ViewIds;

/**
 * Subscription management, begun behind the bases' signature check and the licence check: Manage subscription opens the store's
 * page; Cancel subscription, which goes through the operator (TeligentPurchaseInteractor), is not offered for a
 * Google Play subscription.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class ManageSubscriptionOnSdkTest {

    @Test
    public void manageSubscriptionOpensTheStore() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        SdkStartedApplication.beginBehindTheLicenceCheck();
        SettingsActivity screen = SettingsActivityTest.open(ScreenName.LicenseInfo);
        assertFalse(screen.findViewById(ViewIds.cancel_or_renew_subscription).isShown());
        SettingsActivityTest.click(screen, "Manage subscription");
        String page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(page, page.contains("target=store&"));
    }
}
