/*
 * Models a blocked range of phone numbers as an inclusive pair of non-negative longs and tests
 * contacts and other ranges against it. Incoming numbers are parsed to E.164 with
 * PhoneNumberParser, stripped to their digits and read as a long, so "+1 555 0100" compares as
 * 15550100. A number with no digits becomes -1, which no range can hold because the constructor
 * rejects a negative lower bound. Comment and user data are carried through unchanged.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneNumberParser;

public class BlackPoolRangeImpl implements BlackPoolRange {

    private final Context context;

    private final long phoneNumberFrom;
    private final long phoneNumberTo;
    private final String comment;
    private final String userData;

    public BlackPoolRangeImpl(Context context, long phoneNumberFrom, long phoneNumberTo, String comment, String userData) throws IllegalArgumentException {
        this.context = context;
        this.phoneNumberFrom = phoneNumberFrom;
        this.phoneNumberTo = phoneNumberTo;
        this.comment = comment;
        this.userData = userData;
        // The order check comes first, so a reversed range such as 5..-3 reports the ordering
        // error rather than the negative bound.
        if (phoneNumberFrom > phoneNumberTo) {
            throwInvalidRangeOrder();
        } else if (phoneNumberFrom < 0) {
            throwInvalidFromNumber();
        } else if (phoneNumberTo < 0) {
            throwNegativeToNumber();
        }
    }

    private boolean isNumberInRange(long phoneNumber) throws NumberFormatException {
        return phoneNumber >= this.phoneNumberFrom && phoneNumber <= this.phoneNumberTo;
    }

    private boolean isRangeIntersecting(long phoneNumberFrom, long phoneNumberTo) throws IllegalArgumentException {
        // The argument range must be ordered too; a reversed pair throws instead of returning
        // false.
        if (phoneNumberFrom > phoneNumberTo) {
            throwInvalidRangeOrder();
        }
        // Inclusive overlap test: the ranges meet when each starts no later than the other ends.
        // For a range of 100..200, 150..300 overlaps (150 <= 200 and 300 >= 100), 201..300 does
        // not, and 200..250 does because a shared end point counts.
        return phoneNumberFrom <= this.phoneNumberTo && phoneNumberTo >= this.phoneNumberFrom;
    }

    private static long getContactPhoneNumber(Context context, Contact contact) {
        return toLongPhoneNumber(context, contact.getE164PhoneNumber());
    }

    public static long toLongPhoneNumber(Context context, String phoneNumber) {
        // Parsing to E.164 first maps different spellings of one number to the same long; keeping
        // only the digits drops the leading plus, and an empty digit string yields -1 instead of
        // letting Long.parseLong throw.
        String normalizedPhoneNumber = extractDigits(new PhoneNumberParser(context, phoneNumber).parse().getE164PhoneNumber());
        return normalizedPhoneNumber.length() > 0 ? Long.parseLong(normalizedPhoneNumber) : -1;
    }

    public static String normalizeDigits(String phoneNumber) {
        String normalizedPhoneNumber = extractDigits(phoneNumber);
        // Mirrors the -1 sentinel of toLongPhoneNumber as a string, but without E.164 parsing:
        // "(012) 34" becomes "01234", keeping the leading zero, and "abc" becomes "-1".
        return normalizedPhoneNumber.length() > 0 ? normalizedPhoneNumber : "-1";
    }

    /**
     * Two passes over the text: the first counts digits so the result array is sized exactly, the
     * second copies them in order. Character.isDigit also accepts non-ASCII decimal digits, which
     * Long.parseLong accepts as well.
     */
    private static String extractDigits(CharSequence text) {
        int resultLength = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                ++resultLength;
            }
        }

        char[] digits = new char[resultLength];
        int digitsIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isDigit(ch)) {
                digits[digitsIndex++] = ch;
            }
        }
        return new String(digits);
    }

    public static void throwInvalidFromNumber() {
        throw new IllegalArgumentException("Parameter phoneNumberFrom must be greater than or equal to 0.");
    }

    public static void throwInvalidRangeOrder() {
        throw new IllegalArgumentException("Parameter phoneNumberTo must be greater than or equal to phoneNumberTo parameter.");
    }

    public static void throwNegativeToNumber() {
        throw new IllegalArgumentException("Parameter phoneNumberTo must be greater than or equal to 0.");
    }

    @Override
    public String getComment() {
        return this.comment;
    }

    @Override
    public long getLongPhoneNumberFrom() {
        return this.phoneNumberFrom;
    }

    @Override
    public long getLongPhoneNumberTo() {
        return this.phoneNumberTo;
    }

    @Override
    public String getUserData() {
        return this.userData;
    }

    @Override
    public boolean isContactInPool(Contact contact) throws NumberFormatException {
        // A contact whose number has no digits maps to -1 and so is never in the pool.
        return isNumberInRange(getContactPhoneNumber(this.context, contact));
    }

    @Override
    public boolean isIntersectsWith(String phoneNumberFrom, String phoneNumberTo) throws IllegalArgumentException {
        // Both strings go through the same E.164 normalisation as contact numbers; a bound with no
        // digits becomes -1, so a blank upper bound with any non-negative lower bound forms a
        // reversed pair and throws.
        return isRangeIntersecting(
                toLongPhoneNumber(context, phoneNumberFrom),
                toLongPhoneNumber(context, phoneNumberTo));
    }

    @Override
    public boolean isIntersectsWith(BlackPoolRange pool) throws IllegalArgumentException {
        return isRangeIntersecting(pool.getLongPhoneNumberFrom(), pool.getLongPhoneNumberTo());
    }

}
