package com.dorrarex.whocalls;

import android.content.Context;

import android.text.TextUtils;
import com.dorrarex.whocalls.impl.CountryDetector;
import com.dorrarex.whocalls.impl.PhoneNumberImpl;

/**
 * Turns a dialled number into a PhoneNumber. The region is the one set here (setRegionCode, then
 * setDefaultCountryIso); else the one CountryDetector finds.
 */
public class PhoneNumberParser {
    private final Context context;
    private final String rawPhoneNumber;
    private String regionCode;
    private String defaultCountryIso;

    public PhoneNumberParser(Context context, String rawPhoneNumber) {
        this.context = context;
        this.rawPhoneNumber = rawPhoneNumber;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setDefaultCountryIso(String defaultCountryIso) {
        this.defaultCountryIso = defaultCountryIso;
    }

    public PhoneNumber parse() {
        final String raw = rawPhoneNumber == null ? "" : rawPhoneNumber;
        final String region = !TextUtils.isEmpty(regionCode) ? regionCode : defaultCountryIso;
        if (!TextUtils.isEmpty(region)) {
            return new PhoneNumberImpl(raw, new CountryDetector.CountryCode(region.toUpperCase(java.util.Locale.ROOT)));
        }
        return new PhoneNumberImpl(context, raw);
    }
}
