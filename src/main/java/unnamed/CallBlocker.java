package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Ends the current call through the hidden ITelephony interface. Failures are not caught: a
 * missing MODIFY_PHONE_STATE arrives as the cause of the reflective call's exception.
 */
public final class CallBlocker {

    private CallBlocker() {
    }

    public static void blockCall(Context context) throws Exception {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
        getITelephony.setAccessible(true);
        Object telephony = getITelephony.invoke(tm);
        telephony.getClass().getMethod("endCall").invoke(telephony);
    }
}
