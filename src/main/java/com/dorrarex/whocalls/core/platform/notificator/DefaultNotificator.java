/*
 * Contract for the app's notifications: a call notification built from a phone, country and link,
 * builders for general and service notifications, progress updates, titled messages from a text
 * resource id, and clearing or dismissing them.
 */
package com.dorrarex.whocalls.core.platform.notificator;

import android.app.Notification;

import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper;

public interface DefaultNotificator {
    int getNotificationId();
    void showCallNotification(String formattedPhone, String countryName, LinkWrapper linkWrapper, boolean isFromContacts);

    Notification buildNotification();
    Notification buildServiceNotification();
    void clearNotifications();
    void hideEulaNotification();

    void updateProgress(int progress, int max);
    void dismiss();
    void showTitledNotification(int textId, String title);
}
