/*
 * Template for analytics backends in which subclasses decide whether an event or screen is
 * tracked, may transform an event, and do the actual sending. The two final entry points check the
 * subclass filter, log under the "Analytics" tag, then hand off to the subclass sender.
 */
package unnamed;

import timber.log.Timber;
import android.app.Activity;

import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent;

public abstract class AnalyticsTracker {

    protected abstract AnalyticsEvent prepareEvent( AnalyticsEvent event);
    protected abstract void sendEvent( AnalyticsEvent event);
    protected abstract void sendScreen(Activity activity,  String screen);

    protected abstract boolean shouldTrackEvent( AnalyticsEvent event);
    protected abstract boolean shouldTrackScreen( String screen);
    public  abstract String getEventName();
    public  abstract void startSession();
    public  abstract void stopSession();

    public final void trackEvent( AnalyticsEvent event) {
        if (shouldTrackEvent(event)) {
            // The prepared event, not the original one, is both logged and sent.
            AnalyticsEvent prepared = prepareEvent(event);
            Timber.tag("Analytics").d("%s: %s", getEventName(), prepared.toString());
            sendEvent(prepared);
        }
    }

    public final void trackScreen(Activity activity,  String name) {
        if(shouldTrackScreen(name)) {
            Timber.tag("Analytics").d("Screen [%s]", name);
            sendScreen(activity, name);
        }
    }
}
