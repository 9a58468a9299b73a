package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.antiphishing.SmsAntiPhishingManager;

/**
 * {@link ManagerProvider} provides access to various managers
 * {@link PhoneNumberInfoManager}, {@link CallFilterManager}, {@link CallLogManager}, etc.
 */
@PublicAPI
public interface ManagerProvider {

    WhoCallsServiceManager getWhoCallsServiceManager();

    /**
     * @return An instance of {@link PhoneNumberInfoManager}.
     */
    PhoneNumberInfoManager getPhoneNumberInfoManager();

    /**
     * @return An instance of {@link PhoneBookManager}.
     */
    PhoneBookManager getPhoneBookManager();

    /**
     * @return An instance of {@link CallLogManager}.
     */
    CallLogManager getCallLogManager();

    /**
     * @return An instance of {@link BlackListManager}.
     */
    BlackListManager getBlackListManager();

    /**
     * @return An instance of {@link CallFilterManager}.
     */
    CallFilterManager getCallFilterManager();


    /**
     * @return An instance of {@link PhoneNumbersDatabaseManager}.
     */
    PhoneNumbersDatabaseManager getPhoneNumbersDatabaseManager();

    /**
     * @return An instance of {@link BlackPoolManager}.
     */
    BlackPoolManager getBlackPoolManager();

    /**
     * @return An instance of {@link SmsAntiPhishingManager}.
     * @see SmsAntiPhishingManager
     */
    SmsAntiPhishingManager getSmsAntiPhishingManager();

    /**
     * @return An instance of {@link PhoneManager}.
     */
    PhoneManager getPhoneManager();

    /**
     * ContactManager is itself deprecated. Cloud information is also available through
     * PhoneNumberInfoManager.requestCloudInfo, which throws CloudInfoException instead of timing
     * out.
     */
    @Deprecated
    ContactManager getContactManager();
}
