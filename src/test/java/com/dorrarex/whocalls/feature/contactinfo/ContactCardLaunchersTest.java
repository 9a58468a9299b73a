package com.dorrarex.whocalls.feature.contactinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dorrarex.whocalls.feature.contactinfo.view.launchers.BrowserLauncher_Factory;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneLauncher_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.StringIds;

/** Contact card actions: web search and SMS open the matching app; with none installed a toast says so. */
@RunWith(RobolectricTestRunner.class)
public class ContactCardLaunchersTest {

    @Test
    public void webSearchOpensTheBrowserWithTheEncodedNumber() {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Main"), filter);

        BrowserLauncher_Factory.newInstance(app).searchInBrowser("+7 912 345");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://google.com/search?q=%2B7%20912%20345", started.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void withoutAnAppNothingStartsAndAToastTellsTheUser() {
        Application app = RuntimeEnvironment.getApplication();

        PhoneLauncher_Factory.newInstance(app).sendSms("+79123456789");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(StringIds.contact_info_app_not_found), ShadowToast.getTextOfLatestToast());
    }
}
