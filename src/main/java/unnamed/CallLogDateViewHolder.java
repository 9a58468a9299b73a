/*
 * Shows the date header of the call log list. Today and yesterday get fixed string resources. Any
 * other day is written as a capitalized weekday followed by the day and month, with the year added
 * only for dates outside the current year.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrarex.whocalls.core.view.base.BaseViewHolder;
import com.dorrarex.whocalls.feature.calllog.CallLogItemDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

public class CallLogDateViewHolder extends BaseViewHolder<CallLogItemDate> {
    private final TextView textView;
    private final Locale locale;
    private final SimpleDateFormat fullDateFormat;
    private final SimpleDateFormat weekdayFormat;
    private final SimpleDateFormat dayMonthFormat;

    public CallLogDateViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ViewIds.item_call_log_date_text);
        final Context context = itemView.getContext();
        // The locale is read once at construction, so all three formats and the capitalization use
        // the locale that was current when the holder was created.
        locale = ContextUtils.getCurrentLocale(context);
        fullDateFormat = getFormat("d MMMM yyyy");
        weekdayFormat = getFormat("EEEE, ");
        dayMonthFormat = getFormat("d MMMM");
    }

    public void bindDate(CallLogItemDate itemViewData) {
        final Date date = itemViewData.getDate();
        if (DateUtils.isToday(date)) {
            textView.setText(StringIds.call_log_current_date);
        } else if (DateUtils.isYesterday(date)) {
            textView.setText(StringIds.call_log_yesterday_date);
        } else {
            // The weekday pattern already ends in a comma and a space, so plain concatenation with
            // the day text gives "weekday, day month". capitalize turns a lowercase weekday, as
            // some locales print it, into one with a capital first letter.
            final String dayOfWeek = StringsKt.capitalize(weekdayFormat.format(date), locale);
            final String day;
            if (DateUtils.isInCurrentYear(date)) {
                day = dayMonthFormat.format(date);
            } else {
                day = fullDateFormat.format(date);
            }
            final String formatterDate = dayOfWeek + day;
            textView.setText(formatterDate);
        }
    }

    private SimpleDateFormat getFormat(final String format) {
        return new SimpleDateFormat(format, locale);
    }
}
