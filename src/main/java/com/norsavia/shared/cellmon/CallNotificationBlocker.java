package com.norsavia.shared.cellmon;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Listens to posted status bar notifications and cancels incoming-call ones while enabled is set.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CallNotificationBlocker extends NotificationListenerService {
	/**
	 * Static, so every instance of this listener shares one switch. While it is false, every
	 * posted notification is left alone.
	 */
	private static boolean enabled = false;
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void cancelCallNotification(StatusBarNotification sbn) {
		// From API 21 a notification is cancelled by its key. Older releases need the package, tag
		// and id triple.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cancelNotification(sbn.getKey());
		} else {
			cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private boolean isCallNotification(StatusBarNotification sbn) {
		// From API 21 the notification's category identifies calls. Before that, anything posted
		// by the phone package is treated as a call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final Notification notification = sbn.getNotification();
			return Notification.CATEGORY_CALL.equals(notification.category);
		} else {
			return sbn.getPackageName().equals("com.android.phone");
		}
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		if (enabled) {
			if (!isCallNotification(sbn)) {
				return;
			}
			cancelCallNotification(sbn);
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
	}
}
