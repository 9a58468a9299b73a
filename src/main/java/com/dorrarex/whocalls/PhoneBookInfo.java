package com.dorrarex.whocalls;

import android.net.Uri;

import java.util.List;

/**
 * What the phone book knows about a number.
 */
public interface PhoneBookInfo {
    PhoneBookInfoStatus getStatus();

    String getName();

    Uri getPhotoUri();

    long getTimestamp();

    long[] getContactIds();

    String getContactIdString();

    String getContactIdsString();

    String[] getE164PhoneNumbers();

    String[] getRawPhoneNumbers();

    String[] getLocalFormattedPhoneNumbers();

    List<PhoneNumber> getPhoneNumbers();

    String[] getEmails();

    Address[] getAddresses();
}
