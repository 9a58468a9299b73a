/*
 * Keeps the call state driven by ServiceWorker through onRinging, onOffhook and onIdle, and fans
 * each transition out to registered PhoneListeners. Each ring raises a nesting counter.
 * tryToDetermineTheEndOfCalls then reads call-log rows newer than the last known call end time,
 * lowers the counter for each non-outgoing row, and reports those rows as completed calls. tryInit
 * must run before the first state event so that the end time starts from the newest existing
 * call-log entry. The class also wraps accepting and ending calls and blocking numbers through
 * ContactStorageProvider.
 */
package com.dorrarex.whocalls.services;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.dorrarex.components.phone.PhoneUtils;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneListener;
import com.dorrarex.whocalls.impl.CallLogManagerImpl;
import com.dorrarex.whocalls.impl.Utils;
import com.dorrarex.whocalls.impl.contactblocking.ContactStorageProvider;
import com.dorrarex.whocalls.managers.CallLogManager;
import com.dorrarex.whocalls.managers.PhoneManager;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PhoneStateUtils;

public final class PhoneManagerImpl implements PhoneManager {

    private static final String TAG = PhoneManagerImpl.class.getSimpleName();

    /**
     * Counts rings not yet matched to a call-log row; canEndCall is true only when exactly one is
     * outstanding.
     */
    private int mCallsNestingLevel;
    private boolean mHandsetIsUp;
    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification loop is
     * running.
     */
    private final CopyOnWriteArrayList<PhoneListener> mListeners = new CopyOnWriteArrayList<>();
    private final CallLogManagerImpl mCallLogManager;

    private boolean mPreviousCallEndTimeInit;
    /**
     * Call-log rows ending after this value count as new calls; it only moves forward, to the
     * largest end time seen.
     */
    private long mPreviousCallEndTime;
    private boolean mRinging;
    private long mRingingTime;

    @NonNull
    private final ContactStorageProvider mContactsProvider;

    public PhoneManagerImpl(CallLogManager callLogManager) {
        // The cast means any CallLogManager other than CallLogManagerImpl fails here with a
        // ClassCastException.
        mCallLogManager = (CallLogManagerImpl) callLogManager;
        mContactsProvider = new ContactStorageProvider(Utils.getApplicationContext().getContentResolver());
    }

    private void notifyCallsCompleted(@NonNull CallLogItem[] calls) {
        for (PhoneListener listener : mListeners) {
            listener.onCallsCompleted(calls);
        }
    }

    private void notifyIdle(boolean ringing, boolean handsetIsUp, int simSlot) {
        for (PhoneListener listener : mListeners) {
            listener.onIdle(ringing, handsetIsUp, simSlot);
        }
    }

    private void notifyOffhook(@NonNull String incomingNumber, int simSlot) {
        for (PhoneListener listener : mListeners) {
            listener.onOffhook(incomingNumber, simSlot);
        }
    }

    private void notifyRinging(@NonNull String incomingNumber, int simSlot) {
        for (PhoneListener listener : mListeners) {
            // Listeners also learn whether the handset was already up when this ring arrived.
            listener.onRinging(mHandsetIsUp, incomingNumber, simSlot);
        }
    }

    /**
     * Together with WAIT_TIME this bounds the wait to 10 polls 100 ms apart, about one second.
     */
    private static final int TIMES_TO_WAIT_FOR = 10;
    private static final int WAIT_TIME = 100;

    /**
     * Polls until the log holds a row newer than timestamp, the attempts run out, or a sleep is
     * interrupted; the caller proceeds in every case.
     */
    private void waitForCallLogUpdate(long timestamp) {
        for (int i = 0; i < TIMES_TO_WAIT_FOR; i++) {
            try (CloseableIterator<CallLogItem> items = mCallLogManager.getCallsAfter(timestamp)) {
                if (items.hasNext()) {
                    break;
                }
            }
            try {
                Thread.sleep(WAIT_TIME);
            } catch (Exception e) {
                break;
            }
        }
    }

    public void acceptCall() {
        PhoneUtils.acceptCall(Utils.getApplicationContext());
    }

    public void addListener(@NonNull PhoneListener listener) {
        mListeners.add(listener);
    }

    public boolean canEndCall() {
        return mCallsNestingLevel == 1;
    }

    public long getLastRingingTime() {
        return mRingingTime;
    }

    public long getPreviousCallEndTime() {
        return mPreviousCallEndTime;
    }

    @Override
    public boolean isPhoneAvailable() {
        return isHandsetUp();
    }

    @Override
    public boolean isPhoneEnabled() {
        return PhoneStateUtils.isPhoneEnabled(Utils.getApplicationContext());
    }

    @Override
    public boolean isPhoneActive() {
        return isRinging();
    }

    public boolean isHandsetUp() {
        return mHandsetIsUp;
    }

    public boolean isRinging() {
        return mRinging;
    }

    public void removeListener(@NonNull PhoneListener listener) {
        mListeners.remove(listener);
    }

    @SuppressLint({"PrivateApi", "MissingPermission"})
    public boolean tryEndCall() {
        return PhoneUtils.endCall(Utils.getApplicationContext());
    }

    void tryInit() {
        // The flag is set before the log is read, so the initial end time is taken only once.
        if (!mPreviousCallEndTimeInit) {
            mPreviousCallEndTimeInit = true;
            System.nanoTime();
            CallLogItem previousCall = mCallLogManager.getLastCallLogItem();
            // With an empty call log the start is 0, so every existing row counts as newer.
            mPreviousCallEndTime = (previousCall == null) ? 0 : previousCall.getEndTime();
        }
    }

    void tryToDetermineTheEndOfCalls(boolean tryToEndTheCall) {
        // Nothing is read unless a call is ringing or in progress.
        if (!mRinging && !mHandsetIsUp) {
            return;
        }

        // Up to 10 tries, 100 ms apart, while rings remain unmatched.
        for (int i = 0; mCallsNestingLevel > 0 && i < 10; i++) {
            CloseableIterator<CallLogItem> it = mCallLogManager.getCallsAfter(mPreviousCallEndTime);
            if (it.hasNext()) {
                ArrayList<CallLogItem> callLogItems = new ArrayList<>();
                while (it.hasNext()) {
                    CallLogItem callLogItem = it.next();
                    // Outgoing rows are skipped and do not lower the counter. Example: counter 2,
                    // end time 4000, rows incoming ending at 5000 and one outgoing; the counter
                    // becomes 1, the end time 5000, and one item is reported.
                    if (callLogItem.getCallType() != CallType.Outgoing) {
                        mCallsNestingLevel--;
                        if (callLogItem.getEndTime() > mPreviousCallEndTime) {
                            mPreviousCallEndTime = callLogItem.getEndTime();
                        }

                        callLogItems.add(callLogItem);
                    }
                }

                // Returns after the first batch that matched anything, even if rings are still
                // outstanding.
                if (!callLogItems.isEmpty()) {
                    notifyCallsCompleted(callLogItems.toArray(new CallLogItem[callLogItems.size()]));
                    Utils.notifyCallLogChanged();
                    return;
                }
            }
            // The iterator closes itself after its last row; an empty one is closed here.
            it.close();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    void onRinging(String incomingNumber, int simSlot) {
        mRinging = true;
        mCallsNestingLevel++;

        mRingingTime = System.currentTimeMillis();
        // This blocks the state handler for up to about one second, so listeners hear of the ring
        // only after the wait.
        waitForCallLogUpdate(mRingingTime - WAIT_TIME);
        notifyRinging(incomingNumber, simSlot);
    }

    void onOffhook(String incomingNumber, int simSlot) {
        mRinging = false;
        mHandsetIsUp = true;
        notifyOffhook(incomingNumber, simSlot);
        // The handset is now marked up, so the call-log check runs even though ringing has been
        // cleared.
        tryToDetermineTheEndOfCalls(false);
    }

    void onIdle(String lastNumber, int simSlot) {
        // The log is checked and listeners are notified with the flags as they stood during the
        // call; for example, an unanswered ring reports ringing true and handset false. The flags
        // are cleared only afterwards.
        tryToDetermineTheEndOfCalls(true);
        notifyIdle(mRinging, mHandsetIsUp, simSlot);
        mRinging = false;
        mHandsetIsUp = false;
    }

    /**
     * Blocking state is stored through the contacts content provider, not kept in this object.
     */
    public void blockNumber(String number) {
        mContactsProvider.setContactBlocked(number);
    }

    public void unblockNumber(String number) {
        mContactsProvider.setContactUnblocked(number);
    }

    public void unblockAllNumbers() {
        mContactsProvider.unblockAllNumbers();
    }
}
