package com.dorrarex.whocalls;

/**
 * A phone number as dialled (raw) and in E164 form.
 */
public abstract class PhoneNumber {
    public abstract String getRawPhoneNumber();

    public abstract String getE164PhoneNumber();

    public abstract String getE164FormattedPhoneNumber();

    public abstract String getNationalFormattedPhoneNumber();

    public abstract boolean isPrivate();

    public abstract long getNumberAsLong();
}
