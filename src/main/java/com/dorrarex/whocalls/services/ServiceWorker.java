/*
 * Processes intents queued to the service one at a time. Each intent carries a request type.
 * Call-state changes are routed to PhoneManagerImpl, call-log changes trigger end-of-call
 * detection, and SIM changes refresh the stored region code and reload phone-book data. Other
 * request types are ignored.
 */
package com.dorrarex.whocalls.services;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dorrarex.whocalls.WhoCallsFactory;
import com.dorrarex.whocalls.impl.SettingsManager;
import com.dorrarex.whocalls.impl.Utils;
import com.dorrarex.whocalls.impl.WhoCalls;
import com.dorrarex.whocalls.impl.Worker;

public final class ServiceWorker extends Worker<Intent> {
    private static final String TAG = ServiceWorker.class.getSimpleName();
    private PhoneManagerImpl mPhoneManager;

    ServiceWorker() {
        // start is called at construction, so whoever creates the worker needs no separate start
        // call.
        start();
    }

    @Override
    protected void onMessage(Intent intent) {
        // The phone manager is fetched on the first message and tryInit runs once before any state
        // handling, so the previous call end time is set first. WhoCallsFactory must be
        // initialized by then.
        if (mPhoneManager == null) {
            mPhoneManager = (PhoneManagerImpl) WhoCallsFactory.getInstance().getManagers().getPhoneManager();
            mPhoneManager.tryInit();
        }

        // An intent without this extra becomes UNKNOWN, which no case handles, so it is ignored.
        int msgWhat = intent.getIntExtra("ServiceRequestType", ServiceRequestType.UNKNOWN);
        switch (msgWhat) {
            case ServiceRequestType.CALL_STATE_CHANGED: {
                // A missing state becomes -1, which matches none of the cases in
                // onCallStateChangedRequest.
                int state = intent.getIntExtra("state", -1);
                String incomingNumber = intent.getStringExtra("incomingNumber");
                // A missing slot extra defaults to slot 0.
                int simSlot = intent.getIntExtra("simSlotId", 0);
                onCallStateChangedRequest(state, incomingNumber, simSlot);
                break;
            }

            case ServiceRequestType.CALL_LOG_CHANGED: {
                mPhoneManager.tryToDetermineTheEndOfCalls(false);
                break;
            }

            case ServiceRequestType.SIM_STATE_CHANGED: {
                SettingsManager settingsManager = ((WhoCalls) WhoCallsFactory.getInstance().getManagers()).getSettingsManager();
                // The previously saved region, or "" if none was saved, seeds initRegionCode; the
                // resulting region is then written back under the same key.
                String savedValue = settingsManager.getValue("DefaultRegionCode", "");
                Utils.initRegionCode(savedValue);
                settingsManager.setValue("DefaultRegionCode", Utils.getRegionCode());

                // The phone-book reload runs on a separate task so the worker can move on to the
                // next message.
                Utils.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        WhoCallsFactory.getInstance().getManagers().getContactManager().loadPhoneBookInfo();
                    }
                });
                break;
            }

        }
    }

    private void onCallStateChangedRequest(int state, String incomingNumber, int simSlot) {
        // States other than idle, ringing and off-hook are dropped.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                mPhoneManager.onIdle(incomingNumber, simSlot);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                mPhoneManager.onRinging(incomingNumber, simSlot);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                mPhoneManager.onOffhook(incomingNumber, simSlot);
                break;
        }
    }

}
