/*
 * Mutable Gson target whose public fields are filled from the Status, OrderId and ActivationCode
 * keys. A missing key leaves status at 0 or the string null.
 */
package com.dorrarex.whocalls.feature.license.data.models.responses;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {
    @SerializedName("Status")
    public int status;
    @SerializedName("OrderId")
    public String orderId;
    @SerializedName("ActivationCode")
    public String activationCode;

    @Override
    public String toString() {
        return "RegistrationResponse{" +
                "status=" + status +
                ", orderId='" + orderId + '\'' +
                ", activationCode='" + activationCode + '\'' +
                '}';
    }
}
