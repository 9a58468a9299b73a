/*
 * Worker thread that takes service Intents and routes them by their ServiceRequestType extra.
 * Call-state and call-log work goes through a single-thread executor. Its first task fetches the
 * CallStateTracker from the app component and runs initLastEndTime. Each later TrackerAction waits
 * on that Future, so actions run one at a time, in arrival order, after initialisation. Region and
 * phone-book refresh runs on the worker thread and the task executor instead.
 */
package com.dorrarex.whocalls.services;

import android.content.Context;
import android.content.Intent;

import com.dorrarex.whocalls.impl.AppComponent2;
import com.dorrarex.whocalls.impl.CallLogSettings;
import com.dorrarex.whocalls.impl.MessageWorkerThread;
import com.dorrarex.whocalls.impl.PhoneNumberFilter;
import com.dorrarex.whocalls.impl.TaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ServiceRequestHandler
extends MessageWorkerThread<Intent> {
    private final Context context;
    private final AppComponent2 appComponent;
    /**
     * One thread, so the tracker's plain fields are only touched from here and its handlers never
     * overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Future<CallStateTracker> trackerFuture;
    private final TaskExecutor taskExecutor;
    private final CallLogSettings settings;

    ServiceRequestHandler(Context context, AppComponent2 appComponent, TaskExecutor taskExecutor, CallLogSettings callLogSettings) {
        this.context = context;
        this.appComponent = appComponent;
        this.taskExecutor = taskExecutor;
        this.settings = callLogSettings;
        this.trackerFuture = this.executor.submit(new Callable<CallStateTracker>(){

            @Override
            public CallStateTracker call() {
                CallStateTracker callStateTracker = (CallStateTracker)ServiceRequestHandler.this.appComponent.getPhoneManager();
                callStateTracker.initLastEndTime();
                return callStateTracker;
            }
        });
        // The thread starts last, after every field is assigned, so handleMessage never sees unset
        // fields.
        this.start();
    }

    @Override
    public void interrupt() {
        // shutdown lets queued tracker actions finish but makes later execute calls throw
        // RejectedExecutionException.
        super.interrupt();
        this.executor.shutdown();
    }

    /**
     * get blocks until initialisation finishes. A failure there is rethrown as
     * IllegalStateException on the executor thread.
     */
    private void runOnTracker(final TrackerAction trackerAction) {
        this.executor.execute(new Runnable(){

            @Override
            public void run() {
                try {
                    trackerAction.perform(ServiceRequestHandler.this.trackerFuture.get());
                }
                catch (InterruptedException interruptedException) {
                    throw new IllegalStateException(interruptedException);
                }
                catch (ExecutionException executionException) {
                    throw new IllegalStateException(executionException);
                }
            }
        });
    }

    /**
     * 0 ends the call, 1 rings and 2 goes offhook. Any other value, such as the default -1 for a
     * missing extra, does nothing.
     */
    private void dispatchCallState(final int state, final String number, final int simSlot) {
        this.runOnTracker(new TrackerAction(){

            @Override
            public void perform(CallStateTracker callStateTracker) {
                switch (state) {
                    case 0: {
                        callStateTracker.onCallEnded(simSlot);
                        break;
                    }
                    case 1: {
                        callStateTracker.onIncomingCall(number, simSlot);
                        break;
                    }
                    case 2: {
                        callStateTracker.onCallStarted(number, simSlot);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void handleMessage(Intent intent) {
        // A missing type reads as 0, which matches no case, so the intent is dropped.
        int requestType = intent.getIntExtra("ServiceRequestType", 0);
        switch (requestType) {
            case 1: {
                int state = intent.getIntExtra("state", -1);
                int simSlot = intent.getIntExtra("simSlotId", 0);
                String number = intent.getStringExtra("incomingNumber");
                // Filtering runs on the worker thread with the raw number, before the tracker sees
                // the state.
                PhoneNumberFilter.filterIncomingNumber(this.context, number, this.appComponent.getFilterManager(), this.settings);
                this.dispatchCallState(state, number, simSlot);
                break;
            }
            case 3: {
                this.runOnTracker(new TrackerAction(){

                    @Override
                    public void perform(CallStateTracker callStateTracker) {
                        callStateTracker.drainCallLog();
                    }
                });
                break;
            }
            case 4: {
                // The stored region, possibly null, becomes the override before the lookup. The
                // lookup result is then saved and applied again.
                String regionCode = this.appComponent.getPreferences().getString("DefaultRegionCode", null);
                com.dorrarex.whocalls.impl.CountryDetector.setCountryOverride(regionCode);
                regionCode = com.dorrarex.whocalls.impl.CountryDetector.getCountryCode(this.context);
                this.appComponent.getPreferences().putString("DefaultRegionCode", regionCode);
                // Lookups read the override, so they read the region just stored.
                com.dorrarex.whocalls.impl.CountryDetector.setCountryOverride(regionCode);
                com.dorrarex.components.accessibility.AccessibilityStateManager.getInstance(this.context).onPackagesChanged();
                // Phone-book loading goes to the task executor, so this thread returns to its
                // queue at once.
                this.taskExecutor.submitTask(new Runnable(){

                    @Override
                    public void run() {
                        ServiceRequestHandler.this.appComponent.loadPhoneBookInfo();
                    }
                });
                break;
            }
            case 5: {
                // Captured by the anonymous action, so it must stay effectively final. This is the
                // last case and needs no break.
                String outgoingNumber = intent.getStringExtra("outgoingNumber");
                this.runOnTracker(new TrackerAction(){

                    @Override
                    public void perform(CallStateTracker callStateTracker) {
                        callStateTracker.onOutgoingCallStart(outgoingNumber);
                    }
                });
            }
        }
    }

    /**
     * Callback that receives the initialised tracker on the executor thread.
     */
    private static interface TrackerAction {
        public void perform(CallStateTracker tracker);
    }

}
