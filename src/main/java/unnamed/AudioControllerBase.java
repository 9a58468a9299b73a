package unnamed;

import android.content.Context;

/**
 * A telephony event (call or SMS) handed to the registered listeners. A listener may mute it, and
 * once it is finished or cancelled no listener acts on it any more.
 */
public class AudioControllerBase {
    protected final Context context;
    public final TelephonyEventType type;
    public boolean muted;
    private volatile boolean finished;
    private volatile boolean cancelled;

    public AudioControllerBase(Context context, TelephonyEventType type) {
        this.context = context;
        this.type = type;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isAvailable() {
        return !finished && !cancelled;
    }

    public void finish() {
        finished = true;
    }

    public void cancel() {
        cancelled = true;
    }
}
