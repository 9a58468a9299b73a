package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * SMS event broker: keeps the events received so far and hands each new one to the registered
 * listeners, on the attached handler's thread or, without one, on the poster's thread.
 */
public final class ApiKeyProvider {
    private static ApiKeyProvider instance;

    private final List<SmsEventListener> listeners = new ArrayList<>();
    private final List<SmsEvent> events = new ArrayList<>();
    private Handler handler;

    private ApiKeyProvider() {
    }

    public static synchronized ApiKeyProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ApiKeyProvider();
        }
        return instance;
    }

    /**
     * Later events are delivered through the given handler; null delivers them at once.
     */
    public synchronized void attach(Context context, Handler handler) {
        this.handler = handler;
    }

    public synchronized void registerDetector(SmsEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            Collections.sort(listeners, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        }
    }

    public synchronized void unregisterDetector(SmsEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The events received so far, oldest first.
     */
    public synchronized Iterator<SmsEvent> getEvents() {
        return new ArrayList<>(events).iterator();
    }

    public void post(final SmsEvent event) {
        final Handler target;
        synchronized (this) {
            events.add(event);
            target = handler;
        }
        if (target != null) {
            target.post(() -> dispatch(event));
        } else {
            dispatch(event);
        }
    }

    private void dispatch(SmsEvent event) {
        final List<SmsEventListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (SmsEventListener listener : current) {
            if (listener.onEvent(event)) {
                event.finish();
                return;
            }
        }
    }
}
