package unnamed;

/**
 * Kinds of reports the SDK sends to the reputation cloud.
 */
public enum ReportType {
    CALL_REPORT,
    CALL_FILTER,
    KSNQ_2
}
