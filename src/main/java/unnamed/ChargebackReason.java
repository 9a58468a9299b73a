/*
 * Gson maps each reason to the numeric string in its SerializedName instead of its constant name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public enum ChargebackReason {
    @SerializedName("0")
    Undefined,
    @SerializedName("1")
    ProviderInitiated,
    @SerializedName("2")
    CreditCardAuthFailed,
    @SerializedName("3")
    CustomerInitiated,
    @SerializedName("4")
    CreditCardAuthSuccess
}
