package com.dorrarex.whocalls.feature.contact;

public final class ContactVerdictUnknownAlt extends LookupResult {
    public static final ContactVerdictUnknownAlt INSTANCE = new ContactVerdictUnknownAlt();

    private ContactVerdictUnknownAlt() {
        super(null);
    }
}
