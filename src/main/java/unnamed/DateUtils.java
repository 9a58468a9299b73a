/*
 * Static helpers that split, truncate, compare and format dates using the default Calendar and
 * time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class DateUtils {
    public static final List<Integer> getDateParts(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The order is year, month, day of month, hour of day, minute; the month is zero-based, so
        // March appears as 2.
        return CollectionsKt.listOf(new Integer[]{Integer.valueOf(calendar.get(Calendar.YEAR)), Integer.valueOf(calendar.get(Calendar.MONTH)), Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(calendar.get(Calendar.MINUTE))});
    }

    public static final Date truncateToDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Zeroing every field below the day gives local midnight at the start of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static final boolean isInCurrentYear(Date date) {
        // Compares only element 0, the year, of each part list.
        return getDateParts(date).get(0).intValue() == getDateParts(new Date()).get(0).intValue();
    }

    public static final boolean isToday(Date date) {
        Calendar todayDate = Calendar.getInstance();
        Calendar thisDate = Calendar.getInstance();
        thisDate.setTime(date);
        // Field 1 is Calendar.YEAR and 6 is Calendar.DAY_OF_YEAR, so both must match.
        return todayDate.get(1) == thisDate.get(1) && todayDate.get(6) == thisDate.get(6);
    }

    public static final boolean isYesterday(Date date) {
        Calendar yesterdayDate = Calendar.getInstance();
        // Calendar rolls the year back as needed, so on the first day of a year this matches the
        // last day of the previous one.
        yesterdayDate.add(6, -1);
        Calendar thisDate = Calendar.getInstance();
        thisDate.setTime(date);
        return yesterdayDate.get(1) == thisDate.get(1) && yesterdayDate.get(6) == thisDate.get(6);
    }

    public static final String formatTimestamp(long timestamp, Locale locale) {
        // Formats in the default time zone; the trailing Z is a quoted literal.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale).format(new Date(timestamp));
    }
}
