package unnamed;

/**
 * Receives the exceptions ExceptionLogger reports.
 */
public interface ExceptionReporter {
    void report(Throwable e);
}
