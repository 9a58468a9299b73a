package unnamed;

import android.content.Context;
import android.util.Patterns;

import com.norsavia.shared.cellmon.SmsFilter;

import java.util.regex.Matcher;

/**
 * Posts every link of a received SMS to the SMS event broker; blocks no message.
 */
public class DefaultSmsFilter implements SmsFilter {

    @Override
    public boolean onDataSms(Context context, String originator, String body, byte[] userData) {
        postLinks(context, originator, body, 1);
        return false;
    }

    @Override
    public boolean onSms(Context context, String originator, String body, int flags) {
        postLinks(context, originator, body, 0);
        return false;
    }

    private static void postLinks(Context context, String originator, String body, int eventType) {
        if (originator == null || body == null) {
            return;
        }
        final long timestamp = System.currentTimeMillis();
        final Matcher matcher = Patterns.WEB_URL.matcher(body);
        while (matcher.find()) {
            ApiKeyProvider.getInstance(context).post(new SmsEvent(context, originator, matcher.group(), timestamp, eventType));
        }
    }
}
