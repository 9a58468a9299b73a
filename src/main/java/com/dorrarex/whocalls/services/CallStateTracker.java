/*
 * Follows telephony call states fed in by the service handler (incoming, offhook, outgoing, idle)
 * and reports finished calls to registered listeners as CallLogItem batches. With READ_CALL_LOG
 * granted, it reads system call-log rows newer than lastEndTime. Without it, it builds items from
 * CallEntry records it kept itself, keyed by E.164 number. The incoming, callActive and dialing
 * flags and pendingCount are shared by all handlers and are reset when a call ends. Listeners are
 * told of each state change as it happens.
 */
package com.dorrarex.whocalls.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorrarex.components.dualsim.SimAccessorException;
import com.dorrarex.components.dualsim.SimAccessorFactory;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallStateListener;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberParser;
import com.dorrarex.whocalls.impl.CountryDetector;
import com.dorrarex.whocalls.impl.CallLogItemImpl;
import com.dorrarex.whocalls.impl.CallLogManagerImpl;
import com.dorrarex.whocalls.managers.CallLogManager;
import com.dorrarex.whocalls.managers.PhoneManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PhoneStateUtils;

public final class CallStateTracker
implements PhoneManager {
    private final Context context;
    private final CallLogManagerImpl callLog;
    /**
     * Copy-on-write, so each notify loop iterates a snapshot even if a listener is added during
     * delivery.
     */
    private final CopyOnWriteArrayList<CallStateListener> listeners = new CopyOnWriteArrayList();
    /**
     * Count of ringing calls not yet matched in the call log: raised per ring, lowered per matched
     * row, zeroed by flushPending.
     */
    private int pendingCount;
    /**
     * Newest reported end time; call-log queries return only rows after it, so a call is not
     * reported twice.
     */
    private long lastEndTime;
    private boolean initialized;
    /**
     * Keyed by E.164 number, so a second ring from the same number replaces the earlier entry.
     */
    private final Map<String, CallEntry> pendingEntries;
    private boolean dialing;
    private boolean incoming;
    private long incomingStartTime;
    private boolean callActive;

    public CallStateTracker(Context context, CallLogManager callLogManager, CallStateListener callStateListener) {
        this.context = context;
        this.callLog = (CallLogManagerImpl)callLogManager;
        this.context.getContentResolver();
        this.pendingEntries = new HashMap<String, CallEntry>();
        if (callStateListener != null) {
            this.addListener(callStateListener);
        }
    }

    /**
     * Returns null only when the number is empty and call-log access is missing. Otherwise a null
     * number is parsed as an empty string.
     */
    private PhoneNumber parseNumber(String number) {
        if (StringUtils.isEmpty(number) && !CallStateTracker.hasCallLogPermission(this.context)) {
            return null;
        }
        return new PhoneNumberParser(this.context, number == null ? "" : number).parse();
    }

    /**
     * A SIM accessor failure or a non-numeric MCC leaves 0, which falls back to the configuration
     * MCC; for example, a reply of "abc" throws NumberFormatException and the configuration value
     * is returned.
     */
    public static int getSimMcc(Context context, int simSlot) {
        int mcc = 0;
        try {
            mcc = Integer.parseInt(SimAccessorFactory.getInstance(context).getMcc(simSlot));
        }
        catch (SimAccessorException simAccessorException) {
            // empty catch block
        }
        catch (NumberFormatException numberFormatException) {
            // empty catch block
        }
        if (mcc == 0) {
            mcc = context.getResources().getConfiguration().mcc;
        }
        return mcc;
    }

    /**
     * Same fallback as getSimMcc: a SIM MNC of "00" also parses to 0, so the configuration MNC
     * replaces it.
     */
    public static int getSimMnc(Context context, int simSlot) {
        int mnc = 0;
        try {
            mnc = Integer.parseInt(SimAccessorFactory.getInstance(context).getMnc(simSlot));
        }
        catch (SimAccessorException simAccessorException) {
            // empty catch block
        }
        catch (NumberFormatException numberFormatException) {
            // empty catch block
        }
        if (mnc == 0) {
            mnc = context.getResources().getConfiguration().mnc;
        }
        return mnc;
    }

    /**
     * False only for an outgoing item while a dial is in progress, so such items never lower
     * pendingCount.
     */
    private boolean shouldNotify(CallLogItem callLogItem) {
        return !this.dialing || callLogItem.getCallType() != CallType.Outgoing;
    }

    static boolean hasCallLogPermission(Context context) {
        // checkSelfPermission exists from API 23; older releases ask the package manager. Both
        // return 0 (PERMISSION_GRANTED) when granted.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission("android.permission.READ_CALL_LOG") == 0;
        }
        return context.getPackageManager().checkPermission("android.permission.READ_CALL_LOG", context.getPackageName()) == 0;
    }

    @Override
    public boolean isPhoneAvailable() {
        return this.callActive;
    }

    @Override
    @SuppressLint(value={"PrivateApi", "MissingPermission"})
    public boolean isPhoneEnabled() {
        return PhoneStateUtils.isPhoneEnabled(this.context);
    }

    @Override
    public boolean isPhoneActive() {
        return this.incoming;
    }

    public void addListener(CallStateListener callStateListener) {
        this.listeners.add(callStateListener);
    }

    /**
     * True for a row whose number is not tracked and that is not a suppressed outgoing call;
     * drainCallLog skips these rows.
     */
    private boolean isNewItem(CallLogItem callLogItem) {
        return !this.pendingEntries.containsKey(callLogItem.getPhoneNumberInstance().getE164PhoneNumber()) && this.shouldNotify(callLogItem);
    }

    private void notifyItems(CallLogItem[] callLogItemArray) {
        Iterator<CallStateListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCallsCompleted(callLogItemArray);
        }
    }

    private void notifyStateChanged(boolean wasIncoming, boolean wasActive, int simSlot) {
        Iterator<CallStateListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onIdle(wasIncoming, wasActive, simSlot);
        }
    }

    private void notifyCallStarted(String number, int simSlot) {
        Iterator<CallStateListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onOffhook(number, simSlot);
        }
    }

    private void notifyDialing(String number) {
        Iterator<CallStateListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onOutgoingCall(this.callActive, number);
        }
    }

    private void notifyIncoming(String number, int simSlot) {
        Iterator<CallStateListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onRinging(this.callActive, number, simSlot);
        }
    }

    /**
     * Reports calls first, because drainCallLog returns at once when incoming and callActive are
     * both false. The idle notification then carries the flags as they stood before this reset.
     */
    void onCallEnded(int simSlot) {
        if (CallStateTracker.hasCallLogPermission(this.context)) {
            this.drainCallLog();
        } else {
            this.flushPending();
        }
        this.notifyStateChanged(this.incoming, this.callActive, simSlot);
        this.incoming = false;
        this.callActive = false;
        this.dialing = false;
    }

    /**
     * Offhook clears incoming. Without log access, an unseen number is stored with state 2 and
     * slot 0 SIM codes. If the number is empty or already stored and exactly one entry exists,
     * that entry moves from ringing (-1) to 1.
     */
    void onCallStarted(String number, int simSlot) {
        this.incoming = false;
        this.callActive = true;
        this.notifyCallStarted(number, simSlot);
        if (CallStateTracker.hasCallLogPermission(this.context)) {
            this.drainCallLog();
        } else if (!TextUtils.isEmpty(number) && this.pendingEntries.get(new PhoneNumberParser(this.context, number).parse().getE164PhoneNumber()) == null) {
            PhoneNumber phoneNumber = new PhoneNumberParser(this.context, number).parse();
            this.pendingEntries.put(phoneNumber.getE164PhoneNumber(), new CallEntry(number, CountryDetector.getCountryCode(this.context), 2, System.currentTimeMillis(), CallStateTracker.getSimMcc(this.context, 0), CallStateTracker.getSimMnc(this.context, 0)));
        } else if (this.pendingEntries.size() == 1) {
            CallEntry callEntry = this.pendingEntries.values().iterator().next();
            if (callEntry.state == -1) {
                callEntry.state = 1;
            }
        }
    }

    void onOutgoingCallStart(String number) {
        this.dialing = true;
        this.notifyDialing(number);
    }

    /**
     * With log access, it first waits up to about one second for any row from 100 ms before
     * ringing. Then it stores a ringing entry (state -1) if the number parses.
     */
    void onIncomingCall(String number, int simSlot) {
        this.incoming = true;
        ++this.pendingCount;
        this.incomingStartTime = System.currentTimeMillis();
        if (CallStateTracker.hasCallLogPermission(this.context)) {
            this.waitForCallLog(this.incomingStartTime - 100L);
        }
        PhoneNumber phoneNumber = this.parseNumber(number);
        if (phoneNumber != null) {
            this.pendingEntries.put(phoneNumber.getE164PhoneNumber(), new CallEntry(number, CountryDetector.getCountryCode(this.context), -1, System.currentTimeMillis(), CallStateTracker.getSimMcc(this.context, simSlot), CallStateTracker.getSimMnc(this.context, simSlot)));
        }
        this.notifyIncoming(number, simSlot);
    }

    /**
     * Only the first call does work; without log access, lastEndTime stays 0 until flushPending
     * sets it.
     */
    void initLastEndTime() {
        if (!this.initialized) {
            this.initialized = true;
            if (CallStateTracker.hasCallLogPermission(this.context)) {
                CallLogItem callLogItem = this.callLog.getLastCallLogItem();
                this.lastEndTime = callLogItem == null ? 0 : callLogItem.getEndTime();
            }
        }
    }

    // Without call log access, reports the calls tracked so far from the collected entries.
    private void flushPending() {
        // The duration is the time since the entry was recorded; Math.abs keeps it non-negative if
        // the clock moved back.
        CallLogItem callLogItem;
        ArrayList<CallLogItem> arrayList = new ArrayList<CallLogItem>();
        for (CallEntry callEntry : this.pendingEntries.values()) {
            callLogItem = new CallLogItemImpl(this.context, callEntry.number, callEntry.region, callEntry.state == -1 ? 3 : callEntry.state, callEntry.timestamp, Math.abs(System.currentTimeMillis() - callEntry.timestamp), callEntry.simMnc, callEntry.simMcc);
            arrayList.add(callLogItem);
        }
        if (!arrayList.isEmpty()) {
            this.notifyItems(arrayList.toArray(new CallLogItem[0]));
        }
        // Later call-log reads start from now, so calls reported here are not reported again from
        // the log.
        this.lastEndTime = System.currentTimeMillis();
        this.pendingEntries.clear();
        this.pendingCount = 0;
    }

    // Polls the call log (up to 10 times) for the calls tracked since the last seen end time.
    void drainCallLog() {
        // Returns when no ring or offhook was seen since the last reset.
        if (!this.incoming && !this.callActive) {
            return;
        }
        ArrayList<CallLogItem> arrayList = new ArrayList<CallLogItem>(1);
        int attempt = 0;
        // Each pass sleeps 100 ms, so this blocks for at most about one second. With one ring
        // pending, a pass that finds its row drops pendingCount to 0 and the loop ends after that
        // pass's sleep. While dialing stays true, all 10 passes run.
        while ((this.pendingCount > 0 || this.dialing) && attempt < 10) {
            CallLogItem callLogItem;
            CloseableIterator<CallLogItem> iterator = this.callLog.getCallsAfter(this.lastEndTime);
            if (iterator.hasNext()) {
                while (iterator.hasNext()) {
                    callLogItem = (CallLogItem)iterator.next();
                    if (this.isNewItem(callLogItem)) continue;
                    if (this.shouldNotify(callLogItem)) {
                        --this.pendingCount;
                    }
                    // Advancing lastEndTime makes the next pass's query exclude rows already
                    // collected.
                    if (callLogItem.getEndTime() > this.lastEndTime) {
                        this.lastEndTime = callLogItem.getEndTime();
                    }
                    arrayList.add(callLogItem);
                }
            }
            // The iterator closes itself after its last row; an empty one is closed here.
            iterator.close();
            try {
                Thread.sleep(100L);
            }
            catch (InterruptedException interruptedException) {
                // empty catch block
            }
            ++attempt;
        }
        // Entries are cleared only when rows were found; otherwise they stay. pendingCount is not
        // reset here.
        if (!arrayList.isEmpty()) {
            this.notifyItems(arrayList.toArray(new CallLogItem[0]));
            this.callLog.notifyListeners();
            this.pendingEntries.clear();
        }
    }

    /**
     * Polls up to 10 times, 100 ms apart, until any row after since exists; an interrupted sleep
     * ends the wait early. Each iterator is closed by try-with-resources.
     */
    private void waitForCallLog(long since) {
        int attempt = 0;
        while (attempt < 10) {
            try (CloseableIterator<CallLogItem> items = this.callLog.getCallsAfter(since)) {
                if (items.hasNext()) {
                    break;
                }
            }
            try {
                Thread.sleep(100L);
            }
            catch (Exception exception) {
                break;
            }
            ++attempt;
        }
    }

    /**
     * state is -1 while ringing, 1 once picked up after ringing, and 2 for a number first seen at
     * offhook; flushPending reports -1 as 3.
     */
    private static final class CallEntry {
        String number;
        String region;
        int state;
        long timestamp;
        int simMcc;
        int simMnc;

        CallEntry(String number, String region, int state, long timestamp, int simMcc, int simMnc) {
            this.number = number;
            this.region = region;
            this.state = state;
            this.timestamp = timestamp;
            this.simMcc = simMcc;
            this.simMnc = simMnc;
        }
    }
}
