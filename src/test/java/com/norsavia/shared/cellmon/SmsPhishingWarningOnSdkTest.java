package com.norsavia.shared.cellmon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;
import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

import unnamed.StringIds;

/**
 * SMS phishing warnings, begun behind the bases' signature check and the licence check: with premium and the SMS permissions, an
 * incoming SMS with a phishing link reaches the manifest's SMS receiver, the link is checked on the native URL
 * reputation stand-in, and the phishing notification naming the sender's number is posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class SmsPhishingWarningOnSdkTest {

    @Test
    public void aPhishingLinkInAnSmsIsWarnedOf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        PermissionsRepository permissions = SdkStartedApplication.provided("permissionsRepositoryProvider");
        shadowOf(app).grantPermissions(permissions.getPermissions(4).toArray(new String[0]));
        // the switch of the SMS anti-phishing settings screen, then premium
        SdkStartedApplication.<SmsAntiPhishingInteractor>provided("smsAntiPhishingInteractorProvider").setEnabled(true);
        SdkStartedApplication.beginBehindTheLicenceCheck();

        Device.receiveSms("+15550100777", "Your parcel is held: http://phishing.test/pay now");

        String title = app.getString(StringIds.sms_anti_phishing_view_notification_title_phishing);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        for (long end = System.currentTimeMillis() + 20_000; !shown && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                shown |= "whocalls_sms_anti_phishing_channel".equals(n.getChannelId())
                        && title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE));
            }
        }
        assertTrue(shown);
        assertTrue(Device.notificationText(), Device.notificationText().contains(
                app.getString(StringIds.sms_anti_phishing_view_notification_text_template, "+15550100777")));
    }
}
