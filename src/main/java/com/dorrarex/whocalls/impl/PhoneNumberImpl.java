/*
 * Phone number value that keeps a raw form and an E.164 form resolved through libphonenumber. The
 * context and country-code constructors compute the E.164 form with formatToE164, which rewrites a
 * leading international prefix, then checks a static two-level cache keyed by country and raw
 * number, then parses. The cache is shared by all instances, is only ever added to, and is built
 * from ConcurrentHashMaps, so concurrent lookups and stores need no locking.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberFormat;

import java.util.concurrent.ConcurrentHashMap;

public class PhoneNumberImpl extends PhoneNumber {

    /**
     * Outer key is the country code, inner key the raw number as given before prefix rewriting;
     * values are E.164 strings, extracted digits or the raw input itself.
     */
    private static final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> cache = new ConcurrentHashMap<>();

    private final String rawPhoneNumber;
    private final String e164PhoneNumber;

    public PhoneNumberImpl(final Context context, final String rawPhoneNumber) {
        this(rawPhoneNumber, resolveE164(context, rawPhoneNumber));
    }

    public PhoneNumberImpl(final String rawPhoneNumber, final String e164PhoneNumber) {
        // When the raw number is non-empty and StringUtils.isValid accepts the E.164 value, that
        // value replaces the raw one, so getRawPhoneNumber then returns the formatted number.
        this.rawPhoneNumber = StringUtils.isNotEmpty(rawPhoneNumber) && StringUtils.isValid(e164PhoneNumber) ? e164PhoneNumber : rawPhoneNumber;
        this.e164PhoneNumber = e164PhoneNumber;
    }

    public PhoneNumberImpl(final String rawPhoneNumber, final CountryDetector.CountryCode countryCode) {
        this(rawPhoneNumber, formatToE164(countryCode.getCode(), rawPhoneNumber));
    }

    /**
     * Get string components from raw phone number which correspond to E164 format;
     * Empty string if input raw phone number is null or has not digit components
     * @param rawPhoneNumber raw phone number
     * @return string components from raw phone number which correspond to E164 format.
     */
    private static String extractDigits(final CharSequence rawPhoneNumber) {
        if (TextUtils.isEmpty(rawPhoneNumber)) {
            return "";
        }
        final int start = 0;
        final StringBuilder result = new StringBuilder(rawPhoneNumber.length() - start);
        int i = start;
        // The first loop keeps the first digit or '+', and the second keeps only digits after it,
        // so '+' survives only in front: "(+1) 555-12" gives "+155512", and "a+b" gives "+".
        while (i < rawPhoneNumber.length()) {
            final char c = rawPhoneNumber.charAt(i);
            i++;
            if (Character.isDigit(c) || c == '+') {
                result.append(c);
                break;
            }
        }
        while (i < rawPhoneNumber.length()) {
            final char c = rawPhoneNumber.charAt(i);
            i++;
            if (Character.isDigit(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    private static boolean startsWithChar(final String phoneNumber, final char character) {
        return !phoneNumber.isEmpty() && phoneNumber.charAt(0) == character;
    }

    private static String lookupCached(final String country, final String rawPhoneNumber) {
        final ConcurrentHashMap<String, String> countryCache = cache.get(country);
        if (countryCache != null) {
            return countryCache.get(rawPhoneNumber);
        }
        return null;
    }

    private static void storeCached(final String country, final String rawPhoneNumber, final String e164PhoneNumber) {
        ConcurrentHashMap<String, String> countryCache = cache.get(country);
        if (countryCache == null) {
            countryCache = new ConcurrentHashMap<>();
            // putIfAbsent settles a race with another thread; if that thread inserted a map first,
            // its map is used so no entries are lost, and the first value stored for a number
            // wins.
            final ConcurrentHashMap<String, String> result = cache.putIfAbsent(country, countryCache);
            if (result != null) {
                countryCache = result;
            }
        }
        countryCache.putIfAbsent(rawPhoneNumber, e164PhoneNumber);
    }

    private static String resolveE164(final Context context, final String rawPhoneNumber) {
        return formatToE164(CountryDetector.getCountryCode(context), rawPhoneNumber);
    }

    private static String formatToE164(final String country, final String rawPhoneNumber) {
        String result;
        String numberToParse = normalizeInternationalPrefix(country, rawPhoneNumber);

        // The lookup uses the original raw number rather than numberToParse, so "0044..." and
        // "+44..." are cached separately even though they parse the same.
        result = lookupCached(country, rawPhoneNumber);
        if (result != null) {
            return result;
        }

        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            final Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(numberToParse, country);
            if (phoneUtil.isValidNumber(phoneNumber)) {
                result = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                storeCached(country, rawPhoneNumber, result);
                return result;
            }
            // A number that parses but fails validation is cached as its digits, for example "+1
            // (555) 0" becomes "+15550".
            result = extractDigits(numberToParse);
            storeCached(country, rawPhoneNumber, result);
            return result;
        } catch (NumberParseException ex) {
            if (numberToParse.contains(",")) {
                // On a parse failure, text from the first comma onward is dropped and the rest is
                // formatted again: "+441234,99" is retried as "+441234", and that result is cached
                // under the shorter key, not the original.
                return formatToE164(country, numberToParse.replaceAll(",+.*", ""));
            }
        }
        // Reached when parsing fails and there is no comma; the raw input is cached and returned
        // unchanged as the E.164 value.
        storeCached(country, rawPhoneNumber, rawPhoneNumber);
        return rawPhoneNumber;
    }

    private static String normalizeInternationalPrefix(final String country, final String rawPhoneNumber) {
        String result = rawPhoneNumber;
        // A leading "00" becomes "+", so "0044..." becomes "+44...". The "810" prefix is rewritten
        // the same way only when the country is RU.
        if (result.startsWith("00")) {
            result = result.replaceFirst("00", "+");
        } else if (country.equals("RU") && result.startsWith("810")) {
            result = result.replaceFirst("810", "+");
        }
        return result;
    }

    private static long toLongValue(final String numeric) {
        // Leading '+' signs are stripped one at a time by recursion, so "+4412" gives 4412, while
        // a leading '0', an empty string, or non-numeric or out-of-range text gives 0.
        if (startsWithChar(numeric, '+')) {
            return toLongValue(numeric.substring(1));
        }
        if (startsWithChar(numeric, '0')) {
            //e164 phone number can not be started from 0 according spec
            return 0;
        }
        try {
            return Long.parseLong(numeric);
        } catch (final NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * @return Returns phone number's E164 representation.
     */
    @Override
    public String getE164PhoneNumber() {
        return e164PhoneNumber;
    }

    /**
     * @return Returns phone number raw representation. Maybe hide or any other string
     */
    @Override
    public String getRawPhoneNumber() {
        return rawPhoneNumber;
    }

    /**
     * @return Returns phone number in E164-format.
     */
    @Override
    public String getE164FormattedPhoneNumber() {
        return PhoneNumberFormat.E164.formatNumber(this);
    }

    /**
     * @return Returns phone number in National format
     */
    @Override
    public String getNationalFormattedPhoneNumber() {
        return PhoneNumberFormat.National.formatNumber(this);
    }

    /**
     * @return true if phone number is null, empty or starts with '-'
     */
    @Override
    public boolean isPrivate() {
        if (rawPhoneNumber == null) {
            return true;
        } else {
            // Whitespace is trimmed first, so " -1" counts as private, as does a blank string.
            final String number = rawPhoneNumber.trim();
            if (StringUtils.isEmpty(number)) {
                return true;
            } else {
                return startsWithChar(number, '-');
            }
        }
    }

    /**
     * @return Returns phone normalized number value as long type.
     */
    @Override
    public long getNumberAsLong() {
        // Reads the E.164 value, not the raw one, so a number whose E.164 value fell back to
        // non-numeric raw text yields 0.
        return toLongValue(e164PhoneNumber);
    }

}
