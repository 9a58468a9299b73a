package unnamed;

public class RegistrationResponse {

  @JsonName("Status")
  public int status;

  @JsonName("OrderId")
  public String orderId;

  @JsonName("ActivationCode")
  public String activationCode;

  /**
   * The output includes the activation code, so logging this object writes that code out.
   */
  @Override
  public String toString() {
    return "RegistrationResponse{" +
        "status=" + status +
        ", orderId='" + orderId + '\'' +
        ", activationCode='" + activationCode + '\'' +
        '}';
  }
}
