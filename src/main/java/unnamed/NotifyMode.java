/*
 * Pairs each notification mode with the lowercase string returned by getValue: all, unknown or
 * none.
 */
package unnamed;

public enum NotifyMode {
    NOTIFY_ALL("all"),
    NOTIFY_UNKNOWN("unknown"),
    DO_NOT_NOTIFY("none");
    
    private final String value;

    NotifyMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
