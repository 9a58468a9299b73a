/*
 * Resolves an upper-cased country code, taking the first non-empty value among the network
 * operator's country, a process-wide override and the device locale.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorrarex.components.utils.StringUtils;

import java.util.Locale;

/**
 * Provides country code from network or passed parameter.
 * <p>
 * Example:
 * <br>For {@code Russia} will return {@code RU} code
 *
 */
public final class CountryDetector {
    public static class CountryCode {
        private final String code;

        public CountryCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Set only by setCountryOverride and shared by every caller; it is consulted only when the
     * network country is empty.
     */
    private static String cachedCountry;

    public static String getCountryCode(Context context) {
        String result;

        // Query the network operator's country first.
        result = getNetworkCountry(context);
        if (!StringUtils.isEmpty(result)) return result;

        // Then passed override.
        result = cachedCountry;
        if (!StringUtils.isEmpty(result)) return result;

        // Then user's locale.
        result = getLocaleCountry(context);
        if (!StringUtils.isEmpty(result)) return result;

        // Default is Russia.
        result = "RU";

        return result;
    }

    private static String getLocaleCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry().toUpperCase(Locale.getDefault());
    }

    /**
     * Returns null when there is no telephony service; an empty ISO string from the service also
     * falls through in getCountryCode.
     */
    private static String getNetworkCountry(Context context) {
        TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyService != null) return telephonyService.getNetworkCountryIso().toUpperCase(Locale.getDefault());

        return null;
    }

    /**
     * A null argument is ignored, so the override cannot be cleared once it is set; the code is
     * stored upper-cased, so "de" becomes "DE".
     */
    public static void setCountryOverride(String countryCode) {
        if (countryCode != null) {
            CountryDetector.cachedCountry = countryCode.toUpperCase(Locale.getDefault());
        }
    }
}
