package unnamed;

/**
 * Turns a time in epoch milliseconds into the text written at the start of each log line.
 */
public interface TimeFormatter {
    String format(long millis);
}
