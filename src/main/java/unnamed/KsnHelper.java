package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which cloud request and report types the SDK has switched on, and whether cloud use is on at all.
 */
public final class KsnHelper {
    private static final KsnHelper instance = new KsnHelper();

    private final Set<RequestType> requests = EnumSet.noneOf(RequestType.class);
    private final Set<ReportType> reports = EnumSet.noneOf(ReportType.class);
    private volatile boolean enabled;

    private KsnHelper() {
    }

    public static KsnHelper getInstance() {
        return instance;
    }

    public synchronized void setRequestEnabled(RequestType type, boolean enable) {
        if (enable) {
            requests.add(type);
        } else {
            requests.remove(type);
        }
    }

    public synchronized void setReportEnabled(ReportType type, boolean enable) {
        if (enable) {
            reports.add(type);
        } else {
            reports.remove(type);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
