package com.dorrarex.whocalls.feature.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.navigation.ScreenName;
import com.dorrarex.whocalls.feature.settings.about.support.view.LoggingSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ViewIds;

/**
 * J7.4: the settings tab's About row opens the About screen, whose menu leads on to the support logging screen.
 * J7.2: the incoming-call settings show their sections in order, the premium card only without premium.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class SettingsActivityTest {

    @Test
    public void aboutMenuOpensLoggingSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("KEY_SETTINGS_SCREEN", ScreenName.About);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView menu = activity.findViewById(com.dorrarex.who_calls.R.id.rv_menu);
        View logging = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = menu.getChildAt(i).findViewById(android.R.id.text1);
            if (title != null && "Logging".contentEquals(title.getText())) {
                logging = menu.getChildAt(i);
            }
        }
        logging.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof LoggingSettingsFragment);
    }

    @Test
    public void incomingCallSettingsShowTheirSectionsInOrder() {
        SdkStartedApplication.finishWizard();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("KEY_SETTINGS_SCREEN", ScreenName.IncomingCallsSettings);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Incoming calls|Caller information during a call|Show for unknown numbers|Caller information after a call|"
                + "Show for unknown numbers|Spam call blocking|Spam calls|Only notify|Choose which categories of calls to block with Premium.|",
                Device.texts(activity.findViewById(ViewIds.content)));
    }
}
