/*
 * Validates numbers with libphonenumber and compares numbers by their digits. isValidNumber parses
 * the number using the platform region code and requires two checks to pass. isNumberLess strips
 * every non-digit from both inputs and compares the results as longs. Neither method lets a
 * parsing failure escape; each returns false instead.
 */
package com.dorrarex.whocalls.feature.validation;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dorrarex.whocalls.core.platform.Platform;

import kotlin.text.Regex;

public final class PhoneNumberValidatorImpl implements PhoneNumberValidator {
    private final Platform platform;

    public PhoneNumberValidatorImpl(Platform platform) {
        this.platform = platform;
    }

    @Override
    public boolean isNumberLess(String first, String second) {
        // Removes every non-digit; for example, "+1 (234) 5" becomes "12345".
        String digitsOnlyFirst = new Regex("\\D").replace(first, "");
        String digitsOnlySecond = new Regex("\\D").replace(second, "");

        try {
            long firstNumber = Long.parseLong(digitsOnlyFirst);
            long secondNumber = Long.parseLong(digitsOnlySecond);
            return firstNumber < secondNumber;
        } catch (NumberFormatException ex) {
            // Happens when a string has no digits (empty after stripping) or too many digits to
            // fit in a long. Either case returns false, never an exception.
            return false;
        }
    }

    @Override
    public boolean isValidNumber(String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // The platform region is used as the default region for numbers written without a
            // leading plus.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(number, platform.getRegionCode());
            PhoneNumberUtil.ValidationResult numberType = phoneUtil.isPossibleNumberForTypeWithReason(phoneNumber, PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE);

            // Both checks must hold: the number must be valid, and it must be possible as a
            // fixed-line or mobile number.
            return phoneUtil.isValidNumber(phoneNumber) && numberType == PhoneNumberUtil.ValidationResult.IS_POSSIBLE;
        } catch (NumberParseException ex) {
            return false;
        }
    }
}
