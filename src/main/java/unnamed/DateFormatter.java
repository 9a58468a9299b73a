/*
 * Formats epoch milliseconds as `yyyy-MM-dd HH:mm:ss.SSS` text in the default time zone.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter implements TimeFormatter {
    private final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Synchronized because a single `SimpleDateFormat` instance is shared, and it is not
     * thread-safe.
     */
    @Override
    public synchronized String format(long millis) {
        return this.formatter.format(new Date(millis));
    }
}
