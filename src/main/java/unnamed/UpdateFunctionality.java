/*
 * Update states that Gson maps to the string codes "0" to "3", in declaration order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public enum UpdateFunctionality {
    @SerializedName("0")
    NoUpdates,
    @SerializedName("1")
    NoFunctionality,
    @SerializedName("2")
    FullFunctionality,
    @SerializedName("3")
    LimitedFunctionality
}
