package com.dorrarex.whocalls.core.platform.notificator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;

import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StringIds;

/** A revoked call-screening role is told by the urgent notification 800, which opens the permissions screen. */
@RunWith(RobolectricTestRunner.class)
public class HeadUpNotificatorImplTest {
    @Test
    public void postsUrgentPermissionNotificationAndRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        HeadUpNotificator notificator = new HeadUpNotificatorImpl(context);

        notificator.hideHeadUp();

        Notification notification = shadowOf(manager).getNotification(800);
        assertEquals("urgent_channel", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("urgent_channel").getImportance());
        assertEquals(context.getString(StringIds.notification_provide_call_screening_permission),
                String.valueOf(NotificationCompat.getContentText(notification)));
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        notificator.refreshHeadUp();
        assertNull(shadowOf(manager).getNotification(800));
    }
}
