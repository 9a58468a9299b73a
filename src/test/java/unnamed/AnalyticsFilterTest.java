package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent;
import com.dorrarex.whocalls.feature.analytics.tracker.HuaweiTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Analytics to the mobile-services trackers: only whitelisted events and screens go out, long values cut. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFilterTest {

    private static List<ShadowLog.LogItem> sent() {
        return ShadowLog.getLogsForTag("HiAnalytics");
    }

    @Test
    public void whitelistedEventIsSentWithLongValuesCutAndOthersAreDropped() {
        HuaweiTracker tracker = new HuaweiTracker(RuntimeEnvironment.getApplication());
        tracker.startSession();
        StringBuilder longValue = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            longValue.append('a');
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("reason", longValue.toString());

        tracker.trackEvent(new AnalyticsEvent("NotAnAppEvent"));
        tracker.trackEvent(new AnalyticsEvent("OutgoingCallBlockOn", null, parameters));

        assertEquals(1, sent().size());
        String message = sent().get(0).msg;
        assertTrue(message, message.startsWith("event OutgoingCallBlockOn"));
        assertTrue(message, message.contains("reason=" + longValue.substring(0, 100) + "}"));
    }

    @Test
    public void onlyTheAppsTrackedScreensAreSent() {
        HuaweiTracker tracker = new HuaweiTracker(RuntimeEnvironment.getApplication());
        tracker.startSession();
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        tracker.trackScreen(activity, "SomeOtherScreen");
        assertTrue(sent().isEmpty());
        tracker.trackScreen(activity, "Calllog");
        assertEquals(1, sent().size());
        assertFalse(sent().get(0).msg.contains("SomeOtherScreen"));
    }
}
