package com.dorrarex.whocalls;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Prints a number in E164 or national form. A number that does not parse is printed as dialled.
 */
public enum PhoneNumberFormat {
    E164(PhoneNumberUtil.PhoneNumberFormat.E164),
    National(PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

    private final PhoneNumberUtil.PhoneNumberFormat format;

    PhoneNumberFormat(PhoneNumberUtil.PhoneNumberFormat format) {
        this.format = format;
    }

    public String formatNumber(PhoneNumber phoneNumber) {
        final String e164 = phoneNumber.getE164PhoneNumber();
        if (phoneNumber.isPrivate() || e164 == null || !e164.startsWith("+")) {
            return phoneNumber.getRawPhoneNumber();
        }
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            final Phonenumber.PhoneNumber parsed = util.parse(e164, null);
            return util.format(parsed, format);
        } catch (NumberParseException e) {
            return phoneNumber.getRawPhoneNumber();
        }
    }
}
