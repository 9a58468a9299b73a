package unnamed;

/**
 * A call category that analytics events name by its value.
 */
public interface ScreenInfo {
    String getValue();
}
