package com.dorrarex.whocalls.feature.license;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerReceivingActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;
import timber.log.Timber;
import unnamed.ViewIds;

/**
 * The licence screens' view models, as the app's graph builds them, do their network calls off the main thread and
 * their UI callbacks on it: the operator's Buy (MTS), the activation code's Restore, the Play screen's remote config
 * fetch and the referrer activation's result. The threads are those of the app's own log lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class LicenceSchedulersTest {

    private final Map<String, Thread> logged = new ConcurrentHashMap<>();
    private final Timber.Tree recorder = new Timber.DebugTree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            logged.putIfAbsent(tag + ": " + message.split("\n")[0], Thread.currentThread());
        }
    };

    @Before
    public void plant() {
        Timber.plant(recorder);
    }

    @After
    public void uproot() {
        Timber.uproot(recorder);
    }

    @Test
    public void operatorBuyCallsTheServerOffTheMainThread() throws Exception {
        SdkStartedApplication.customizeVendor("MTS");
        open("screen.license.activation").findViewById(ViewIds.btn_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotSame(Looper.getMainLooper().getThread(), threadOf("Http: --> "));
    }

    @Test
    public void activationCodeRestoreCallsTheServerOffTheMainThread() {
        open("screen.license.activation_code").findViewById(ViewIds.restore_subscription_button).performClick();
        assertNotSame(Looper.getMainLooper().getThread(), threadOf("Http: --> "));
    }

    @Test
    public void playScreenFetchesRemoteConfigOffTheMainThread() {
        SdkStartedApplication.<EulaManager>provided("eulaManagerProvider").acceptEula(() -> Unit.INSTANCE);
        open("screen.license.activation");
        assertNotSame(Looper.getMainLooper().getThread(), threadOf("RemoteConfig: start fetch remote config"));
    }

    @Test
    public void referrerActivationResultComesOnTheMainThread() {
        Robolectric.buildActivity(ReferrerReceivingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReferrerReceivingActivity.class).putExtra("KEY_DESIRED_SCREEN", ReferrerScreen.ACTIVATION)).setup();
        assertSame(Looper.getMainLooper().getThread(), threadOf("Referrer: activated with referrer failed"));
    }

    private static Activity open(String screen) {
        Activity activity = Robolectric.buildActivity(FirstRunWizardStandAloneActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FirstRunWizardStandAloneActivity.class).setAction(screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The thread of the first log line that begins with the given "tag: message". */
    private Thread threadOf(String line) {
        Device.runUntil(() -> logged.keySet().stream().anyMatch(l -> l.startsWith(line)));
        return logged.entrySet().stream().filter(e -> e.getKey().startsWith(line)).findFirst()
                .orElseThrow(() -> new AssertionError(line + " not logged: " + logged.keySet())).getValue();
    }
}
