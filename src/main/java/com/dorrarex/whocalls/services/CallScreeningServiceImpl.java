package com.dorrarex.whocalls.services;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import com.dorrarex.whocalls.SdkComponent;

import unnamed.TelephonyHelper;

/**
 * Call screening service that passes incoming and outgoing calls to the registered callback
 * and responds to them according to the call observer state.
 *
 * @see CallScreeningService
 */
public final class CallScreeningServiceImpl extends CallScreeningService {
    /**
     * Must be set through setCallback before the system creates this service. While it is null,
     * onCreate stops the service and onScreenCall ignores every call.
     */
    @SuppressLint("StaticFieldLeak")
    static SdkComponent callback;

    private static Call.Details lastCall;

    public static void setCallback(SdkComponent callback) {
        if (callback == null) {
            throw new IllegalStateException("You must specify service callback.");
        }

        CallScreeningServiceImpl.callback = callback;
    }

    /**
     * Responds to the given call with the flags of the call observer.
     *
     * @param details Call to respond to.
     * @see Call.Details
     */
    @SuppressLint("NewApi")
    void applyResponse(Call.Details details, CallObserver2 callObserver2) {
        // Ringing, incoming or outgoing turns hold on, and hold makes the response below disallow
        // the call. This happens only while a callback is set.
        if ((callObserver2.getRinging() || callObserver2.getIncoming() || callObserver2.getOutgoing())
                && !callObserver2.getHold() && callback != null) {
            callObserver2.setHold(true);
        }

        // Each observer flag drives one response flag: incoming skips the call log, outgoing skips
        // the notification, ringing rejects the call.
        CallResponse.Builder builder = new CallResponse.Builder();
        builder.setSkipCallLog(callObserver2.getIncoming());
        builder.setSkipNotification(callObserver2.getOutgoing());
        builder.setDisallowCall(callObserver2.getHold());
        builder.setSilenceCall(callObserver2.getMuted());
        builder.setRejectCall(callObserver2.getRinging());
        respondToCall(details, builder.build());
    }

    void refreshCallLog(boolean isMuted) {
        if (isMuted) {
            TelephonyHelper.refreshCallLog(getBaseContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (callback != null) {
            callback.attachService(this);
        } else {
            stopSelf();
        }
    }

    /**
     * Passes the screened call to the callback depending on its direction.
     *
     * @param callDetails Screened call parameters. More information here
     *                    {@link Call.Details}
     */
    @Override
    public void onScreenCall(Call.Details callDetails) {
        if (callDetails == null || callback == null) {
            return;
        }

        // getCallDirection exists only from Android Q, so on older versions screened calls get no
        // response from this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }

        int direction = callDetails.getCallDirection();
        switch (direction) {
            case Call.Details.DIRECTION_INCOMING: {
                callback.onIncomingCallScreened(callDetails, new ScreeningCallback());
                break;
            }
            case Call.Details.DIRECTION_OUTGOING: {
                // the same outgoing call is reported to the callback only once
                if (callDetails.equals(lastCall) == false) {
                    callback.onOutgoingCallScreened(callDetails, new ScreeningCallback());
                }

                // Stored even for a repeated call, so every following equal report is suppressed
                // too.
                lastCall = callDetails;
                break;
            }
        }
    }

    /**
     * Each screened call gets its own observer. A details change sends the response for that call,
     * and unmuting skips the call log refresh.
     */
    private class ScreeningCallback extends CallObserver2 {
        ScreeningCallback() {
            super(callback);
        }

        @Override
        public void onDetailsChanged(Call.Details callDetails) {
            applyResponse(callDetails, this);
        }

        @Override
        public void onMutedChanged(boolean isMuted) {
            refreshCallLog(isMuted);
        }
    }
}
