package com.dorrarex.whocalls;

import android.app.Service;
import android.telecom.Call;

import com.dorrarex.whocalls.services.CallObserver2;

/**
 * The app side of the call-screening service: it gets each screened call with the observer that
 * sends the response.
 */
public interface SdkComponent {
    void onIncomingCallScreened(Call.Details details, CallObserver2 callObserver);

    void onOutgoingCallScreened(Call.Details details, CallObserver2 callObserver);

    /**
     * Called when the screening service is created; nothing by default.
     */
    default void attachService(Service service) {
    }
}
