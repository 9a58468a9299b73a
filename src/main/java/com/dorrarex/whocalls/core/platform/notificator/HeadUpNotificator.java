/*
 * Contract for showing a head-up notification by id, and refreshing, clearing or hiding it.
 */
package com.dorrarex.whocalls.core.platform.notificator;

public interface HeadUpNotificator {
    void showHeadUp(int notificationId);

    void refreshHeadUp();

    void clearHeadUp();

    void hideHeadUp();
}
