package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.CallInfo;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoException;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.OfflineDbInfo;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.UserProvidedInfo;

/**
 * The {@link PhoneNumberInfoManager} interface is for the retrieving of the external and user-defined
 * information about phone number.
 */
@PublicAPI
public interface PhoneNumberInfoManager {
    /**
     * Returns the offline database information for the specified {@code phoneNumber}.
     * <p>
     * To get the information from system phone book, use
     * {@link PhoneNumberInfoManager#getPhoneBookInfo(PhoneNumber)}.
     *
     * @param phoneNumber the number for which OfflineDbInfo is requested.
     * @return offline database information.
     */
    OfflineDbInfo getOfflineDbInfo(PhoneNumber phoneNumber);

    /**
     * Returns the contact information from system phone book for specified {@code phoneNumber}.
     *
     * @param phoneNumber the number for which PhoneBookInfo is requested.
     * @return information received from the system phone book.
     * @see PhoneBookInfo
     */
    PhoneBookInfo getPhoneBookInfo(PhoneNumber phoneNumber);

    /**
     * Returns the information explicitly set for the specified {@code phoneNumber}
     * by user or your program logic.
     *
     * @param phoneNumber the number for which UserProvidedInfo is requested.
     * @return user provided info.
     * @see UserProvidedInfo
     */
    UserProvidedInfo getUserProvidedInfo(PhoneNumber phoneNumber);

    /**
     * Returns {@link CloudInfo} for the specified {@code phoneNumber}.
     *
     * @param phoneNumber the number for which CloudInfo is requested.
     * @param requestCase a reason why the information is requested.
     * @return cloud information.
     * @throws CloudInfoException when the cloud information cannot be received.
     * @see CloudInfo
     */
    CloudInfo requestCloudInfo(PhoneNumber phoneNumber,
                               CloudInfoRequestCase requestCase
    ) throws CloudInfoException;

    /**
     * Returns true if a network request would be made for {@code phoneNumber}.
     * <p>
     * The method does not send an actual request.
     *
     * @param phoneNumber the number for which CloudInfo request may be made.
     * @return true if a network request would be made.
     */
    boolean isGoingToMakeNetworkRequest(PhoneNumber phoneNumber);

    /**
     * Returns {@link CallInfo} for the specified {@code phoneNumber}.
     *
     * @param phoneNumber the number for which CallInfo is requested.
     * @return call information.
     */
    CallInfo requestLastCallInfo(PhoneNumber phoneNumber);
}
