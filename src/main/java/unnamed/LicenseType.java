/*
 * License kinds, each annotated with a SerializedName digit string, from "0" for None up to "8"
 * for Free.
 */
package unnamed;

public enum LicenseType {
    @SerializedName("0")
    None,
    @SerializedName("1")
    Commercial,
    @SerializedName("2")
    Beta,
    @SerializedName("3")
    Trial,
    @SerializedName("4")
    Test,
    @SerializedName("5")
    Oem,
    @SerializedName("6")
    Subscription,
    @SerializedName("7")
    SubscriptionLimit,
    @SerializedName("8")
    Free
}
