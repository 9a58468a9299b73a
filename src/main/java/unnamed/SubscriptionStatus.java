package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant maps to the JSON value in its SerializedName, so keep those codes unique.
 */
public enum SubscriptionStatus {
  @SerializedName("0")
  Active,
  @SerializedName("1")
  Paused,
  @SerializedName("2")
  SoftCancelled,
  @SerializedName("3")
  HardCancelled
}
