package com.dorrarex.whocalls.feature.settings.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.navigation.ScreenName;
import com.norsavia.remoting.ShadowFileLocalSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ViewIds;

/**
 * J5.4 begun behind the bases' signature check and the licence check: a Google Play subscription is managed in the
 * store; Cancel subscription, which goes through the operator (TeligentPurchaseInteractor), is not offered for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class PlaySubscriptionInfoOnSdkTest {

    @Test
    public void playSubscriptionOffersManageNotCancel() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        SdkStartedApplication.beginBehindTheLicenceCheck();
        SettingsActivity screen = SettingsActivityTest.open(ScreenName.LicenseInfo);
        assertTrue(screen.findViewById(ViewIds.license_info_manage_subscription_btn).isShown());
        assertFalse(screen.findViewById(ViewIds.cancel_or_renew_subscription).isShown());
    }
}
