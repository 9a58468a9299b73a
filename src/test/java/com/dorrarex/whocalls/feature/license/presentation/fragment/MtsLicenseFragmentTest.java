package com.dorrarex.whocalls.feature.license.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * In a build customized for the operator (vendor MTS) the licence screen is the operator's; buying asks to
 * confirm, and with the operator's server out of reach the purchase ends in the app's own error dialog, unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class MtsLicenseFragmentTest {

    @Test
    public void operatorPurchaseOutOfReachEndsInTheErrorDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStartedApplication.customizeVendor("MTS");
        FirstRunWizardStandAloneActivity screen = Robolectric.buildActivity(FirstRunWizardStandAloneActivity.class,
                FirstRunWizardStandAloneActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(ViewIds.btn_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.runUntil(() -> ShadowDialog.getLatestDialog() != confirmation && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(StringIds.mts_teligent_dialog_message_error), message.getText().toString());
        assertFalse(SdkStartedApplication.<LicenseManager>provided("licenseManagerProvider").getLicense().isPremium());
    }
}
