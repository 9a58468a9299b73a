package com.dorrarex.whocalls;

import android.net.Uri;

/**
 * Everything known about one number: phone book, user info, cloud info, black pool and last call.
 */
public interface Contact {
    PhoneNumber getPhoneNumber();

    String getE164PhoneNumber();

    String getE164FormattedPhoneNumber();

    String getNationalFormattedPhoneNumber();

    boolean isPrivateNumber();

    String getName();

    String getComment();

    Uri getPhotoUri();

    PhoneBookInfo getPhoneBookInfo();

    UserProvidedInfo getUserProvidedInfo();

    ResultOrError<CloudInfo> getCloudInfo(CloudInfoRequestCase requestCase);

    BlackPoolRange[] getBlackPool();

    boolean isGlobalSpammer();

    boolean isYellowPage();

    long getLastCallTime();

    CallType getLastCallType();
}
