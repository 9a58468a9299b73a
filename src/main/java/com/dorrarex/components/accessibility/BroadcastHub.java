package com.dorrarex.components.accessibility;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * An in-process broadcast dispatcher. sendBroadcast() only queues; receivers run later on the main
 * looper.
 */
public final class BroadcastHub {
    /**
     * Both maps and pendingBroadcasts are guarded by the filtersByReceiver monitor.
     */
    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> filtersByReceiver = new HashMap<>();
    private final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction = new HashMap<>();
    private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();

    private final Context context;
    private final Handler handler;

    private static final int MSG_EXEC_PENDING_BROADCASTS = 1;
    /**
     * Holds only the application context, which getInstance() passes in.
     */
    @SuppressLint("StaticFieldLeak")
    private static BroadcastHub instance;

    private BroadcastHub(Context context) {
        this.context = context;
        this.handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_EXEC_PENDING_BROADCASTS: {
                        deliverPendingBroadcasts();
                        break;
                    }
                    default: {
                        super.handleMessage(msg);
                    }
                }
            }
        };
    }

    /**
     * Each pass takes a snapshot under the lock and delivers outside it. The loop repeats because
     * receivers may send new broadcasts during delivery.
     */
    private void deliverPendingBroadcasts() {
        while (true) {
            final PendingBroadcast[] broadcasts;
            final int listenerCount;
            synchronized (filtersByReceiver) {
                // Despite its name, this counts pending broadcasts, not receivers.
                listenerCount = pendingBroadcasts.size();
                if (listenerCount <= 0) {
                    break;
                }
                broadcasts = new PendingBroadcast[listenerCount];
                pendingBroadcasts.toArray(broadcasts);
                pendingBroadcasts.clear();
            }
            for (int i = 0; i < listenerCount; i++) {
                PendingBroadcast pendingBroadcast = broadcasts[i];
                for (int j = 0; j < pendingBroadcast.receivers.size(); j++) {
                    pendingBroadcast.receivers.get(j).receiver.onReceive(this.context,
                            pendingBroadcast.intent);
                }
            }
        }
    }

    public static BroadcastHub getInstance(Context context) {
        synchronized (BroadcastHub.class) {
            if (instance == null) {
                instance = new BroadcastHub(context.getApplicationContext());
            }
            return instance;
        }
    }

    private static class PendingBroadcast {
        final Intent intent;
        final ArrayList<ReceiverRecord> receivers;

        PendingBroadcast(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    private static class ReceiverRecord {
        final IntentFilter filter;
        final BroadcastReceiver receiver;
        /**
         * Set while a send collects records so each record is queued at most once. It is cleared
         * before sendBroadcast() returns.
         */
        boolean queued;

        ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(128);
            builder.append("Receiver{");
            builder.append(receiver);
            builder.append(" filter=");
            builder.append(filter);
            builder.append("}");
            return builder.toString();
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (filtersByReceiver) {
            // A single record is shared by every action in the filter.
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            ArrayList<IntentFilter> filters = filtersByReceiver.get(receiver);
            if (filters == null) {
                filters = new ArrayList(1);
                filtersByReceiver.put(receiver, filters);
            }
            filters.add(filter);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> broadcastRecords = receiversByAction.get(action);
                if (broadcastRecords == null) {
                    broadcastRecords = new ArrayList(1);
                    receiversByAction.put(action, broadcastRecords);
                }
                broadcastRecords.add(record);
            }
        }
    }

    public boolean sendBroadcast(Intent intent) {
        synchronized (filtersByReceiver) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(this.context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            ArrayList<ReceiverRecord> receivers = receiversByAction.get(intent.getAction());
            if (receivers != null) {
                ArrayList<ReceiverRecord> broadcastRecords = null;
                for (int i = 0; i < receivers.size(); i++) {
                    ReceiverRecord record = receivers.get(i);
                    // IntentFilter.match() returns a negative code on mismatch. The last argument
                    // is only a log tag.
                    if (!record.queued && record.filter.match(action, resolvedType, scheme, data,
                            categories, "LocalBroadcastManager") >= 0) {
                        if (broadcastRecords == null) {
                            broadcastRecords = new ArrayList<>();
                        }
                        broadcastRecords.add(record);
                        record.queued = true;
                    }
                }
                if (broadcastRecords != null) {
                    for (int i = 0; i < broadcastRecords.size(); i++) {
                        broadcastRecords.get(i).queued = false;
                    }
                    pendingBroadcasts.add(new PendingBroadcast(intent, broadcastRecords));
                    // One pending message is enough, because deliverPendingBroadcasts() drains the
                    // whole queue.
                    if (!handler.hasMessages(MSG_EXEC_PENDING_BROADCASTS)) {
                        handler.sendEmptyMessage(MSG_EXEC_PENDING_BROADCASTS);
                    }
                    // True means at least one receiver matched; delivery has not happened yet.
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (filtersByReceiver) {
            ArrayList<IntentFilter> filters = filtersByReceiver.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = 0; i < filters.size(); i++) {
                IntentFilter filter = filters.get(i);
                for (int j = 0; j < filter.countActions(); j++) {
                    String action = filter.getAction(j);
                    ArrayList<ReceiverRecord> receivers = receiversByAction.get(action);
                    if (receivers != null) {
                        for (int k = 0; k < receivers.size(); k++) {
                            // Compared by identity. k-- compensates for the shift after a removal.
                            if (receivers.get(k).receiver == receiver) {
                                receivers.remove(k);
                                k--;
                            }
                        }
                        // Drops empty lists so receiversByAction holds only actions that still
                        // have receivers.
                        if (receivers.size() <= 0) {
                            receiversByAction.remove(action);
                        }
                    }
                }
            }
        }
    }
}
