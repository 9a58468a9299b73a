/*
 * Two message kinds, each carrying the lowercase string that getValue returns.
 */
package unnamed;

public enum MessageType {
    INFO("info"),
    BLOCK("block");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
