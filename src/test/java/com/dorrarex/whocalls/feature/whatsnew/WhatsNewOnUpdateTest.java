package com.dorrarex.whocalls.feature.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import unnamed.ViewIds;

/** After an update from an older version the main screen opens on the What's New pages; OK closes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class WhatsNewOnUpdateTest {
    @Test
    public void theMainScreenShowsWhatsNewAfterAnUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.lastUpdateTime = installed.firstInstallTime + TimeUnit.DAYS.toMillis(30);
        SdkStartedApplication.finishWizard();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment whatsNew = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("whats_new");
        assertTrue(whatsNew.getDialog().isShowing());

        // the region card's OK closes it
        Button ok = whatsNew.getDialog().findViewById(ViewIds.btn_whats_new);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("whats_new"));
        // closed here, its screens' view models with it, not in a later test
        controller.pause().stop().destroy();
    }
}
