package com.dorrarex.whocalls;

import android.support.annotation.NonNull;

/**
 * Looks up the CloudInfo for a phone number and never returns null.
 */
public interface PhoneNumbersDatabase {
    @NonNull
    CloudInfo getCloudInfo(String phoneNumber);
}
