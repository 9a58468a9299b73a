package unnamed;

import android.content.Context;

import com.dorrarex.components.phone.PhoneUtils;

public final class PhoneStateUtils {
    private PhoneStateUtils() {
    }

    /**
     * Ends the current call; true when it was ended. PhoneManager.isPhoneEnabled answers with it, and
     * PhoneListenerImpl takes that as the result of blocking a call without call screening.
     */
    public static boolean isPhoneEnabled(Context context) {
        return PhoneUtils.endCall(context);
    }
}
