/*
 * Gson maps a registration reply onto three public fields through the capitalised JSON keys
 * Status, OrderId and ActivationCode, and toString renders all three as one line of text.
 */
package com.dorrarex.whocalls.feature.license.data.responses;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

    @Override
    public String toString() {
        return "RegistrationResponse{" +
                "status=" + status +
                ", orderId='" + orderId + '\'' +
                ", activationCode='" + activationCode + '\'' +
                '}';
    }

    @SerializedName("Status")
    public int status;

    @SerializedName("OrderId")
    public String orderId;

    @SerializedName("ActivationCode")
    public String activationCode;
}
