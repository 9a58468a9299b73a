package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Determines is number blocked for filtering or not.
 */
public enum BlockStatus {

    /**
     * Number is not blocked for filtering calls.
     */
    @SerializedName("0")
    NotBlocked,
    /**
     * Number is blocked for filtering calls.
     */
    @SerializedName("1")
    Blocked
}
