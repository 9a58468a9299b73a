package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A successful subscription answer.
 */
public final class TeligentResponse {
    @SerializedName("cancelled")
    public boolean cancelled;

    @SerializedName("subscription")
    public Subscription subscription;

    public static final class Subscription {
        @SerializedName("activationCode")
        public String activationCode;

        @SerializedName("status")
        public String status;
    }
}
