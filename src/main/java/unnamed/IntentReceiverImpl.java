/*
 * Handles two alarm actions, and only once `WhoCallsAccess` is initialized; otherwise, or for any
 * other action, the intent is ignored. The update action runs `CacheUpdater.updateIfStale` on a
 * new thread, so `handleIntent` returns without waiting. The quality action flushes statistics on
 * the calling thread. The static builders create the intents through `AlarmReceiver` with the same
 * action strings, so both sides must keep those strings identical.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;
import com.dorrarex.whocalls.internals.CacheUpdater;
import com.norsavia.AlarmReceiver;

public final class IntentReceiverImpl implements IntentHandler {
    @Override
    public void handleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        if (WhoCallsAccess.isInitialized()) {
            if ("com.dorrarex.whocalls.ACTION_KSN_UPDATE".equals(action)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The manager is fetched inside the thread, so the update uses whatever
                        // `WhoCallsAccess` holds when the thread runs.
                        WhoCallsManagerImpl manager = WhoCallsAccess.getCallManager();
                        CacheUpdater.updateIfStale(manager.getInternalSettings(), manager.getPreferenceStore(), manager.getCallFilterManager());
                    }
                }).start();
            } else if ("com.dorrarex.whocalls.ACTION_ALARM_KSN_QUALITY".equals(action)) {
                CacheUpdater.flushStatistics(context);
            }
        }
    }

    public static Intent getKsnUpdateIntent(Context context) {
        return AlarmReceiver.getIntent(context, "com.dorrarex.whocalls.ACTION_KSN_UPDATE");
    }

    public static Intent getKsnQualityAlarmIntent(Context context) {
        return AlarmReceiver.getIntent(context, "com.dorrarex.whocalls.ACTION_ALARM_KSN_QUALITY");
    }
}
