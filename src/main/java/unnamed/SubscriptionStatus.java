package unnamed;

/**
 * Each constant maps to the JSON value in its JsonName, so keep those codes unique.
 */
public enum SubscriptionStatus {
  @JsonName("0")
  Active,
  @JsonName("1")
  Paused,
  @JsonName("2")
  SoftCancelled,
  @JsonName("3")
  HardCancelled
}
