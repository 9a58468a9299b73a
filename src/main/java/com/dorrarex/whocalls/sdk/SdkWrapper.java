/*
 * Single access point to the SDK. It exposes the same eleven manager types as ManagerProvider,
 * including the deprecated ContactManager, plus license ticket verification, an Updater and hooks
 * for service start-up and foreground state. PhoneListenerImpl_Factory injects it into
 * PhoneListenerImpl.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.antiphishing.SmsAntiPhishingManager;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CallFilterManager;
import com.dorrarex.whocalls.managers.CallLogManager;
import com.dorrarex.whocalls.managers.ContactManager;
import com.dorrarex.whocalls.managers.PhoneBookManager;
import com.dorrarex.whocalls.managers.PhoneManager;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager;
import com.dorrarex.whocalls.managers.WhoCallsServiceManager;
import com.norsavia.updater.Updater;

public interface SdkWrapper {
    PhoneNumbersDatabaseManager getPhoneNumbersDatabaseManager();
    PhoneManager getPhoneManager();
    BlackPoolManager getBlackPoolManager();
    SmsAntiPhishingManager getSmsAntiPhishingManager();
    WhoCallsServiceManager getWhoCallsServiceManager();
    ContactManager getContactManager();
    PhoneNumberInfoManager getPhoneNumberInfoManager();
    PhoneBookManager getPhoneBookManager();
    CallLogManager getCallLogManager();
    BlackListManager getBlackListManager();

    /**
     * The flag is passed through to the implementation. The method returns nothing, so callers
     * cannot learn from it whether services started.
     */
    void tryStartServicesAfterSdkInitAsync(boolean restartServices);

    /**
     * The returned verifier offers unwrapTicket for CMS content and verify against PEM
     * certificates with a CRL timestamp.
     */
    LicenseTicketCmsVerifier getTicketVerifier();

    Updater getUpdater();

    boolean isInitialized();

    void updateForegroundServiceState();

    CallFilterManager getCallFilterManager();
}
