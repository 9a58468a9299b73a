/*
 * Performs an update as one remote call. It reports start events to the request's listener,
 * registers an event handler as a remote reference, writes the request, updater source and
 * component settings into the call in a fixed order, and waits for the reply. The handler's result
 * code is then mapped to an outcome on the update event bus and to a final listener event. The
 * strategy field is shared with the handler while the call runs and is cleared afterwards.
 */
package com.norsavia.updater.impl;

import com.dorrarex.components.updater.UpdaterConfig;
import com.dorrarex.components.utils.StringUtils;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.remoting.Call;
import com.norsavia.remoting.RemoteRef;
import com.norsavia.remoting.Reply;
import com.norsavia.remoting.ReferenceMap;
import com.norsavia.remoting.RemoteObject;
import com.norsavia.updater.UpdateEventListener;
import com.norsavia.updater.UpdaterFactory;
import com.norsavia.updater.CrashReports;
import com.norsavia.sdkstatus.SdkStatus;

import unnamed.UpdateOutcome;
import unnamed.AccountHelper;

public class RemoteUpdateTask extends BaseUpdater {

    public RemoteUpdateTask(NameProvider provider, UpdateManager.UpdateParams params) {
        super(provider, params);
    }

    @Override
    public void startUpdate(final UpdateRequest request) {
        try {
            final UpdateEventListener listener = request.getListener();
            if (listener != null) {
                // Both start events are sent before runRemote, so a listener sees them even if no
                // reply ever arrives.
                listener.onUpdateEvent(0, 0);
                listener.onUpdateEvent(-1, 0);
            }
            runRemote(new RemoteCall() {
                @Override
                public boolean invoke(ReferenceMap referenceMap, Call call, RemoteObject remoteObject) {
                    int result = -1;
                    // The handler must be in strategy before it is registered, so the remote
                    // side's events reach it; getResultCode() later reads what it collected.
                    RemoteUpdateTask.this.strategy = new RemoteEventHandler(request.getComponents(), listener);

                    RemoteUpdateTask.this.remoting = remoteObject;

                    RemoteRef remoteRef = referenceMap.register(RemoteUpdateTask.this.strategy);
                    // Fields are written positionally, so the order of the writes below is the
                    // format of the call.
                    call.writeInt(1);
                    // A null or empty tag is sent as an empty string.
                    call.writeString(StringUtils.isEmpty(request.getTag()) ? "" : request.getTag());
                    call.writeBoolean(NorsaViaConfigurator.getKashellTest());
                    call.writeString(config.getName());
                    call.writeString(buildRequestParams(request.getName()));

                    UpdaterConfig updater = UpdaterFactory.createUpdater();
                    call.writeInt(updater.getSourceType());
                    call.writeLong(updater.getConnectTimeout());
                    call.writeString(updater.getSourceUrl());
                    call.writeString(updater.getProxyAddress());
                    call.writeString(updater.getProxyUser());

                    call.writeList(flattenComponentIds(request.getComponents()));
                    call.writeList(getComponentNames());
                    call.writeRef(remoteRef);
                    // A presence flag followed by the version, with an empty string for no
                    // version, so null is never written.
                    call.writeBoolean(request.getVersion() != null);
                    call.writeString(request.getVersion() == null ? "" : request.getVersion());

                    Reply reply = call.awaitReply();
                    // Only a reply whose first boolean is true carries a result and is mapped to
                    // outcomes; otherwise result stays -1 and nothing is dispatched.
                    if (reply.readBoolean()) {
                        result = reply.readInt();

                        // Only code 100 (Cancelled) keeps this default of 3; each other known code
                        // sets its own type, for example -101 gives 5, -102 gives 7, and -10, -5,
                        // -4, -3 and 2 all give 2.
                        int eventType = 3;

                        switch (strategy.getResultCode()) {
                            case 0:
                                if (listener != null) {
                                    listener.onUpdateEvent(3, 0);
                                }
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Success);
                                eventType = 0;
                                break;

                            case 1:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.NoNewBases);
                                eventType = 1;
                                break;

                            case 100:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Cancelled);
                                break;

                            case -6:
                                if (listener != null) {
                                    listener.onUpdateEvent(3, 6);
                                }
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.BasesCorrupted);
                                eventType = 6;
                                break;

                            case -10:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Failed);
                                eventType = 2;
                                break;

                            case -5:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Failed);
                                eventType = 2;
                                break;

                            case -4:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Failed);
                                eventType = 2;
                                break;

                            case -3:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Failed);
                                eventType = 2;
                                break;

                            case 2:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Failed);
                                eventType = 2;
                                break;

                            case -102:
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Failed);
                                eventType = 7;
                                break;

                            case -101:
                                eventType = 5;
                                UpdateEventBus.getInstance().dispatch(UpdateOutcome.Type.Failed);
                                break;

                            default:
                                // An unknown code throws out of invoke before the final listener
                                // event is sent.
                                throw new IllegalStateException("Unknown kashell code: " + strategy.getResultCode());
                        }

                        if (listener != null) {
                            // If the handler reports insufficient disk space, the mapped type is
                            // replaced with 7.
                            listener.onUpdateEvent(4, (strategy.isInsufficientDiskSpace() ?
                                    7 :
                                    eventType));
                        }
                    }
                    // Crash reports are processed only when the remote result is 0 and either the
                    // SDK status is AvBasesCorrupted or a crash is pending.
                    if ((result == 0)
                            && ((AccountHelper.getSdkStatusProvider().getStatus() == SdkStatus.AvBasesCorrupted)
                                || CrashReports.isCrashPending())) {
                        CrashReports.processCrashReport();
                    }
                    // Returns true for any nonzero result, including -1 after a negative reply.
                    return result != 0;
                }
            });
        } finally {
            // Cleared even if the call throws, so no handler outlives the update.
            strategy = null;
        }
    }
}
