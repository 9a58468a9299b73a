package com.dorrarex.whocalls.feature.contact;

/**
 * Single shared instance: the private constructor stops any other instance from being made, so
 * identity checks are enough.
 */
public final class ContactVerdictUnknown extends PhoneBookData {
    public static final ContactVerdictUnknown INSTANCE = new ContactVerdictUnknown();

    private ContactVerdictUnknown() {
        super(null);
    }
}
