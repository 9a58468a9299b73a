/*
 * Contract for showing the user a message given as a string resource id.
 */
package com.dorrarex.whocalls.core.platform.notificator.toast;

public interface ToastNotificator {
    void show(int messageId);
}
