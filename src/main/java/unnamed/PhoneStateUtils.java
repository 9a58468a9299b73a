package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneStateUtils {
    private PhoneStateUtils() {
    }

    /**
     * True when the device has a phone radio and its SIM is ready.
     */
    public static boolean isPhoneEnabled(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null
                && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE
                && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
