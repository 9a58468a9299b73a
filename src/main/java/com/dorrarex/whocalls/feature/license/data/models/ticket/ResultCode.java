/*
 * Lists the result codes a license reply can carry. Gson maps each from its numeric JSON value
 * through @SerializedName, and getCode returns the same number. Codes 0 through 29 run without
 * gaps, then jump to 998 and 999. So ordinal() matches the wire value only for the first thirty
 * constants, and anything converting to or from the wire should use getCode.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import com.google.gson.annotations.SerializedName;

public enum ResultCode {

    @SerializedName("0")
    Success(0),

    @SerializedName("1")
    InvalidRequest(1),

    @SerializedName("2")
    InvalidActivationCodeFormat(2),

    @SerializedName("3")
    OldActivationCodeFormat(3),

    @SerializedName("4")
    MachineTimeIsNotSynchronized(4),

    @SerializedName("5")
    ActivationCodeIsNotFound(5),

    @SerializedName("6")
    ActivationCodeIsBlocked(6),

    @SerializedName("7")
    LicenseTicketSequenceIsBlocked(7),

    @SerializedName("8")
    InvalidActivationRegion(8),

    @SerializedName("9")
    InvalidApplicationLocalization(9),

    @SerializedName("10")
    InvalidApplicationVersion(10),

    @SerializedName("11")
    LicenseExpired(11),

    @SerializedName("12")
    SubscriptionExpired(12),

    @SerializedName("13")
    ActivationCountLimitIsReached(13),

    @SerializedName("14")
    InvalidLicenseTicketSignature(14),

    @SerializedName("15")
    UserDataGatheringIsRequired(15),

    @SerializedName("16")
    UserDataValidationFailed(16),

    @SerializedName("17")
    TicketRefreshmentIsNotRequired(17),

    @SerializedName("18")
    InvalidApplicationId(18),

    @SerializedName("19")
    SubscriptionIsNotActive(19),

    @SerializedName("20")
    InvalidActivationCodeParameters(20),

    @SerializedName("21")
    TrialLicenseAlreadyActivated(21),

    @SerializedName("22")
    WrongUserAccount(22),

    @SerializedName("23")
    ApplicationIsNotRegisteredInMyk(23),

    @SerializedName("24")
    DevicesLimitIsReached(24),

    @SerializedName("25")
    DisTokenDigitalSignatureIsInvalid(25),

    @SerializedName("26")
    UserBindingIsMissing(26),

    @SerializedName("27")
    UserBindingSignatureIsInvalid(27),

    @SerializedName("28")
    UserBindingTokenTimeOfIssueIsInvalid(28),

    @SerializedName("29")
    UserBindingTokenIsExpired(29),

    /**
     * These two sit apart from the contiguous block: InternalServerError has ordinal 30 but code
     * 998, and ServiceIsUnderMaintenance has ordinal 31 but code 999.
     */
    @SerializedName("998")
    InternalServerError(998),

    @SerializedName("999")
    ServiceIsUnderMaintenance(999);

    /**
     * A wire value with no constant here, such as 30, has no mapping. Gson's enum adapter then
     * yields null, which BaseResponse.hashCode cannot take.
     */
    private final int mCode;

    ResultCode(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
