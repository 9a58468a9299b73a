package unnamed;

import android.content.Context;

import com.dorrarex.components.utils.SharedUtils;
import com.norsavia.AlarmReceiver;

import java.util.concurrent.TimeUnit;

/**
 * The SDK's device key: the MD5 of the hardware id in hex, which the SDK start passes on as the
 * cloud region and from which the update target is derived.
 */
public final class SettingsManager {
    private static volatile SettingsManager instance;
    private final Context context;

    private SettingsManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("init should be called before getInstance()");
        }
        return instance;
    }

    public String getRegion() {
        return SharedUtils.getMD5OfHardwareId(context);
    }

    /**
     * Has the hash the updater sends refreshed once a day, through the SDK alarm receiver's
     * hardware-id handler.
     */
    public void register(Context context) {
        AlarmReceiver.scheduleRepeatingBroadcast(context, System.currentTimeMillis(), TimeUnit.DAYS.toMillis(1),
                HardwareIdUpdateReceiver.createUpdateIntent(context));
    }
}
