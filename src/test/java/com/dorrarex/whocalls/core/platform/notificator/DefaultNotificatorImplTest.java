package com.dorrarex.whocalls.core.platform.notificator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.core.WhoCallsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call notification makes a sound only when asked to: from API 26 its channel's sound plays unless it is silent. */
@RunWith(RobolectricTestRunner.class)
public class DefaultNotificatorImplTest {
    @Test
    public void callNotificationSoundsOnlyWithTheSoundFlag() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        DefaultNotificator notificator = new DefaultNotificatorImpl(context);
        WhoCallsApp.mainActivityClass = MainActivity.class;

        notificator.showCallNotification("Sale", "Half off", null, false);
        assertFalse(audible(manager));
        notificator.showCallNotification("Sale", "Half off", null, true);
        assertTrue(audible(manager));
    }

    private static boolean audible(NotificationManager manager) {
        Notification notification = shadowOf(manager).getNotification(0);
        NotificationChannel channel = manager.getNotificationChannel(notification.getChannelId());
        return channel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT && channel.getSound() != null
                && notification.getGroupAlertBehavior() != Notification.GROUP_ALERT_SUMMARY;
    }
}
