package unnamed;

/**
 * Something log lines can be sent to until it is closed.
 */
public interface LogSink {
    void log(String logString);

    void close();
}
