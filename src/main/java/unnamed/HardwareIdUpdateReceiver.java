/*
 * Builds an alarm intent carrying ACTION_UPDATE. When such an intent arrives, handleIntent runs
 * HardwareIdUpdater.update; intents with any other action are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.norsavia.AlarmReceiver;

public final class HardwareIdUpdateReceiver implements IntentHandler {
    public static final String ACTION_UPDATE = "com.norsavia.hardwareid.ACTION_UPDATE";

    public static Intent createUpdateIntent(Context context) {
        return AlarmReceiver.getIntent(context, ACTION_UPDATE);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // Calling equals on the constant keeps a null action from throwing.
        if (ACTION_UPDATE.equals(intent.getAction())) {
            HardwareIdUpdater.update();
        }
    }
}
