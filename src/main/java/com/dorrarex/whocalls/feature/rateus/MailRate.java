/*
 * Sends the rate-us mail, optionally shows a confirmation toast, and then tells the rate-us
 * interactor that the flow has ended.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import unnamed.StringIds;

public final class MailRate {
    private final MailClient mailClient;
    private final ToastNotificator toastNotificator;
    private final RateUsInteractor rateUsInteractor;

    public MailRate(MailClient mailClient, ToastNotificator toastNotificator, RateUsInteractor rateUsInteractor) {
        this.mailClient = mailClient;
        this.toastNotificator = toastNotificator;
        this.rateUsInteractor = rateUsInteractor;
    }

    public final void rateByMail(boolean showToast, RateUsSource source) {
        this.mailClient.sendRateUsMail();

        if (showToast) {
            this.toastNotificator.show(StringIds.rate_us_mail_toast);
        }

        // Always reports isRated as false with the given source, after the mail is sent and
        // whether or not the toast appeared.
        this.rateUsInteractor.onDone(false, source);
    }
}
