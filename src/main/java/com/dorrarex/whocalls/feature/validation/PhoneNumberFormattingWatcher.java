package com.dorrarex.whocalls.feature.validation;

import android.telephony.PhoneNumberFormattingTextWatcher;

import com.dorrarex.whocalls.core.platform.Platform;

import java.util.Locale;

/**
 * Formats a phone number field as the user types, by the rules of the device's region.
 */
public final class PhoneNumberFormattingWatcher extends PhoneNumberFormattingTextWatcher {

    public PhoneNumberFormattingWatcher(Platform platform) {
        super(platform.getRegionCode().toUpperCase(Locale.US));
    }
}
