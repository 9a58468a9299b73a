/*
 * Holds one message string, mapped to the serialized name "message".
 */
package unnamed;

public final class MessageHolder {
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return message;
    }
}
