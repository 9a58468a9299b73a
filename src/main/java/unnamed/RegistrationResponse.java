/*
 * Holds a registration reply read by Gson, with each field bound to the JSON key in its
 * SerializedName; toString prints all three.
 */
package unnamed;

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
