/*
 * License check outcomes, each mapped by @SerializedName to a numeric string from "0" to "4" in
 * declaration order.
 */
package unnamed;

/** Возможные результаты проверки лицензии. */
public enum LicenseCheckResult 
{
    @SerializedName("0")
    Ok,

    @SerializedName("1")
    UserDataGatheringIsDesirable,

    @SerializedName("2")
    NumberOfLicenseObjectsIsOverLimit,

    @SerializedName("3")
    ReactivationIsRecommended,

    @SerializedName("4")
    AccountRegistrationRequired
}
