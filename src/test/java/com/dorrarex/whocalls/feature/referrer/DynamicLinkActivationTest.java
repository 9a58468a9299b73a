package com.dorrarex.whocalls.feature.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity;
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerReceivingActivity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.ViewIds;

/**
 * A dynamic link that opens the app before the EULA is read once the wizard accepts the EULA, and the query
 * of its activation link is kept for the referrer activation. A link that reaches the main screen already
 * running, after the wizard, opens the screen it asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class DynamicLinkActivationTest {
    @After
    public void tearDown() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void linkOpenedBeforeTheEulaKeepsItsCodeOnceTheWizardAcceptsIt() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // As Firebase delivers a link it has already resolved: the link data rides in the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://whocalls.page.link/x"));
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://whocalls.page.link/x",
                        "https://whocalls.example/activate?ac=QUJD", 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        FirstRunWizardActivity wizard = Robolectric.buildActivity(FirstRunWizardActivity.class).setup().get();
        wizard.findViewById(ViewIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ac=QUJD",
                main.getMainComponent().getDynamicLinksActivationCodeStorage().getReferrer().blockingGet());
        // closed here, its screens' view models with it, not in a later test
        controller.pause().stop().destroy();
    }

    @Test
    public void linkArrivingAtTheRunningMainScreenOpensItsScreen() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SdkStartedApplication.finishWizard();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(controller.get()).clearNextStartedActivities();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://whocalls.page.link/y"));
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://whocalls.page.link/y",
                        "https://whocalls.example/activate?ac=QUJD", 0, 0L, null, null),
                link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        controller.newIntent(link);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ReferrerReceivingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ReferrerScreen.ACTIVATION, started.getSerializableExtra("KEY_DESIRED_SCREEN"));
        controller.pause().stop().destroy();
    }
}
