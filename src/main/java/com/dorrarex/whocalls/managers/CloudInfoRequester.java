package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.ResultOrError;

/**
 * The {@link CloudInfoRequester} interface wraps cloud information requests.
 */
@PublicAPI
public interface CloudInfoRequester {
    /**
     * Requests cloud information about the phone number.
     *
     * @param phone       phone number which information is requested.
     * @param requestCase a reason for the request.
     * @return the cloud information or an error in the form of {@link ResultOrError}.
     */
    ResultOrError<CloudInfo> requestCloudInfo(PhoneNumber phone, CloudInfoRequestCase requestCase);

    /**
     * Deprecated hook that receives a Contact together with the reason it was requested.
     */
    @Deprecated
    void onContactRequested(Contact contact, CloudInfoRequestCase requestCase);

    /**
     * Receives the number whose cloud info arrived, the changed fields as int codes, and app
     * metadata.
     */
    void onCloudInfoReceived(PhoneNumber number, int[] changedFields, String appMetaData);

    /**
     * Receives the updated number with its modification stamp.
     */
    void onNumberUpdated(PhoneNumber number, String modificationStamp);
}
