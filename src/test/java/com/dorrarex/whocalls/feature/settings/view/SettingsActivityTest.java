package com.dorrarex.whocalls.feature.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.navigation.ScreenName;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragment;
import com.dorrarex.whocalls.feature.settings.about.support.view.LoggingSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ViewIds;

/**
 * The settings tab's About row opens the About screen, whose menu leads on to the support logging screen; About
 * shown again by Back settles.
 * The incoming-call settings show their sections in order, the premium card only without premium.
 * About's links, the agreement list's and the licence info screen's buttons open what they say.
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
                + "Show for unknown numbers|Spam call blocking|Spam calls|Block by category|Calls from your spam list are blocked.|My spam list|"
                + "Private numbers|Telecom operators|Fraud|Debt collectors|Surveys|Banks|Insurance|Other spam|"
                + "Choose which categories of calls to block with Premium.|",
                Device.texts(activity.findViewById(ViewIds.content)));
    }

    /** About's Help and Website rows and its social icons open their pages; the agreement list's Privacy Policy its page. */
    @Test
    public void aboutLinksOpenTheirPages() {
        SettingsActivity activity = open(ScreenName.About);
        click(activity, "Help");
        assertOpened("&helpid=general");
        click(activity, "Website");
        assertOpened("target=support&");
        ViewGroup icons = (ViewGroup) ((ViewGroup) activity.findViewById(com.dorrarex.who_calls.R.id.view_social_networks)).getChildAt(0);
        String[] networks = {"facebook", "instagram", "twitter", "youtube", "vkontakte", "odnoklassniki"};
        for (int i = 0; i < networks.length; i++) {
            icons.getChildAt(i).performClick();
            assertOpened("social-network=" + networks[i] + "&");
        }
        click(activity, "Agreements");
        click(activity, "Privacy Policy");
        assertOpened("target=privacypolicy&");
    }

    /** About shown again by Back lays itself out once, not on every frame. */
    @Test
    public void aboutSettlesAfterBack() {
        SettingsActivity activity = open(ScreenName.About);
        click(activity, "Agreements");
        activity.onBackPressed();
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof AboutFragment);
    }

    /** The licence info screen's Get Premium opens the purchase screen (Manage subscription shows only for a Play subscription). */
    @Test
    public void licenceInfoGetPremiumOpensThePurchaseScreen() {
        SettingsActivity activity = open(ScreenName.LicenseInfo);
        click(activity, "Get Premium");
        Intent purchase = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstRunWizardStandAloneActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("screen.license.activation", purchase.getAction());
    }

    static SettingsActivity open(ScreenName screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("KEY_SETTINGS_SCREEN", screen);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The finger on the text shown, its click taken by the nearest view around it that takes clicks. */
    static void click(SettingsActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " shown", view.isShown());
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The browser was started on the page whose address holds the part. */
    private static void assertOpened(String part) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString().contains(part));
    }
}
