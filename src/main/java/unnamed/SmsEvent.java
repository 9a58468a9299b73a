package unnamed;

import android.content.Context;

/**
 * One link found in a received SMS. eventType 0 is a text SMS and 1 a data SMS.
 */
public class SmsEvent extends AudioControllerBase {
    public final String phoneNumber;
    public final String url;
    public final long timestamp;
    public final int eventType;

    public SmsEvent(Context context, String phoneNumber, String url, long timestamp, int eventType) {
        super(context, TelephonyEventType.SMSBroadcastReceiver);
        this.phoneNumber = phoneNumber;
        this.url = url;
        this.timestamp = timestamp;
        this.eventType = eventType;
    }
}
