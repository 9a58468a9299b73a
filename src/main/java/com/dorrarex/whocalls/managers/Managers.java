/*
 * Public entry point that hands out each feature manager. It also exposes device and installation
 * identifiers, the current region code, and conversion of phone numbers to E.164 form.
 */
package com.dorrarex.whocalls.managers;

import android.support.annotation.NonNull;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public interface Managers {
    @NonNull BlackListManager getBlackListManager();

    @NonNull BlackPoolManager getBlackPoolManager();

    @NonNull CallFilterManager getCallFilterManager();

    @NonNull CallLogManager getCallLogManager();

    @NonNull CloudInfoManager getCloudInfoManager();

    @NonNull ContactManager getContactManager();

    @NonNull PhoneBookManager getPhoneBookManager();

    @NonNull PhoneManager getPhoneManager();

    @NonNull PhoneNumbersDatabaseManager getPhoneNumbersDatabaseManager();

    @NonNull WhiteListManager getWhiteListManager();

    @NonNull WhoCallsServiceManager getWhoCallsServiceManager();

    @NonNull String getInstallationId();

    @NonNull String getMD5OfHardwareId();

    String getRegionCode();

    @NonNull String toE164PhoneNumber(@NonNull String number);

    /**
     * Same conversion as the one-argument form, but the caller supplies the region explicitly
     * instead of leaving it to the implementation.
     */
    @NonNull String toE164PhoneNumber(@NonNull String number, @NonNull String defaultRegion);
}
