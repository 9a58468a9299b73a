/*
 * Checks phone numbers for validity and compares their digit values.
 */
package com.dorrarex.whocalls.feature.validation;

public interface PhoneNumberValidator {
    boolean isValidNumber(String number);

    boolean isNumberLess(String first, String second);
}
