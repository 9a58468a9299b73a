/*
 * Pulls the phone number out of telecom call details and falls back to an empty string when there
 * is none.
 */
package com.dorrarex.whocalls.feature.callscreening.domain;

import android.net.Uri;
import android.telecom.Call;

public final class PhoneNumberExtractor {
    public final String extractPhoneNumber(Call.Details callDetails) {
        Uri handle = callDetails.getHandle();
        String number;
        if (handle != null) {
            // The scheme-specific part is percent-decoded, so a handle tel:%2B123 yields +123.
            number = Uri.decode(handle.getEncodedSchemeSpecificPart());
            if (number != null) {
                return number;
            }
        }

        number = "";
        return number;
    }
}
