package com.dorrarex.whocalls.feature.checking.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Checking a number, begun behind the bases' signature check: the notification's check-number action opens the check tab; a number
 * typed there that the reputation cloud knows as a spammer opens its contact card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class CheckingNumberOnSdkTest {
    @Test
    public void aSpammersNumberTypedOnTheCheckTabOpensItsContactCard() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .setAction("com.dorrarex.who_calls.CheckNumberFromServiceNotification")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_check_number, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        ((EditText) main.findViewById(R.id.check_number_edit)).setText("+12025550166");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.check_number_check_btn).isEnabled());
        main.findViewById(R.id.check_number_check_btn).performClick();

        Intent opened = null;
        for (long end = System.currentTimeMillis() + 20_000; opened == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ContactInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("+12025550166", opened.getStringExtra("contact.phone_number"));
    }
}
