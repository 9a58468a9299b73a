package com.dorrarex.components.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccessibilityOptions;
import unnamed.ComponentFactory2;

/**
 * A singleton which manages the accessibility service lifecycle.
 */
public final class AccessibilityStateManager implements EventListener,
        PackageChangeReceiver.PackageChangeCallback {

    /**
     * A callback invoked when the result broadcast of a global action is received.
     */
    public interface ActionCallback {
        void onAction();
    }

    private final Context appContext;
    private final AccessibilityOptions settingsStore;
    private final String serviceComponentName;
    /**
     * Keys are single-bit event types, never combined masks. This object's monitor also guards
     * every call to updateServiceInfo().
     */
    private final SparseArray<CopyOnWriteArrayList<ListenerEntry>> listenersByEventType = new SparseArray<>();
    private final Set<ServiceConnectionCallback> serviceConnectionCallbacks =
            new HashSet<>();
    private final List<AccessibilityStateListener> stateListeners = new LinkedList<>();
    private final AccessibilityServiceInfo serviceInfo = new AccessibilityServiceInfo();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PackageChangeReceiver packageObserver = new PackageChangeReceiver(this);
    /**
     * A single worker thread runs asynchronously dispatched events one at a time, in the order
     * they arrive.
     */
    private final ExecutorService eventExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable command) {
            Thread thread = new Thread(command);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    });
    /**
     * setState() uses getAndSet() so that listeners are notified only when the value actually
     * changes.
     */
    private final AtomicReference<AccessibilityState> state = new AtomicReference<>();
    private EventListener eventDispatcher;
    private ConnectionTimeoutTask pendingTimeoutTask;

    /*
     * Callbacks waiting for the result of a global action, keyed by the result action.
     */
    private final Map<String, Set<ActionCallback>> actionCallbacks = new HashMap<>();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPackagesChanged() {
        // updateServiceInfo() reads listenersByEventType, so it needs that lock. This callback
        // arrives on the package receiver's executor thread.
        synchronized (listenersByEventType) {
            updateServiceInfo();
        }
    }

    /**
     * Implementation of the {@link EventListener}.
     *
     * @param event An accessibility event.
     */
    @Override
    public void onEvent(AccessibilityService service, AccessibilityEvent event) {
        eventDispatcher.onEvent(service, event);
    }

    /**
     * The event mask is the OR of all registered single-bit keys. For example, keys 1 and 32 give
     * 33. Callers must hold the listenersByEventType lock.
     */
    private void updateServiceInfo() {
        int eventMask = 0;
        for (int i = 0; i < listenersByEventType.size(); i++) {
            eventMask |= listenersByEventType.keyAt(i);
        }
        List<String> packageNames = new LinkedList<>();
        // When isAllPackages() is true, collectPackageNames() is skipped and packageNames stays
        // empty. When it returns true, any names it already added are ignored.
        boolean allPackages = settingsStore.isAllPackages() || collectPackageNames(packageNames);
        synchronized (serviceInfo) {
            serviceInfo.eventTypes = eventMask;
            if (allPackages) {
                // getPackageNames() returns null when no packages are known. In
                // AccessibilityServiceInfo, a null packageNames means events from all packages.
                serviceInfo.packageNames = packageObserver.getPackageNames();
            } else {
                serviceInfo.packageNames = packageNames.toArray(new String[packageNames.size()]);
            }
        }
        // Listeners of this action are expected to re-read getServiceInfo().
        sendLocalBroadcast("AccessibilityManager.ACTION_SERVICE_INFO_CHANGED");
    }

    /**
     * The first live event confirms the connection. The handler then removes every entry
     * registered with this mask, including other handler instances.
     */
    private final class ServiceLiveEventHandler implements EventListener {
        @Override
        public void onEvent(AccessibilityService service, AccessibilityEvent event) {
            setState(AccessibilityState.ServiceConnectionSucceeded);
            removeListeners(EventMask.Accessibility_Service_Live_Event);
        }
    }

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // Below Jelly Bean, result broadcasts are ignored and the waiting callbacks stay in
            // the map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if ("AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_BACK_RES".equals(intentAction)
                        || "AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_HOME_RES".equals(intentAction)) {
                    Set<ActionCallback> intentCallbacks;
                    synchronized (actionCallbacks) {
                        // Removing the set makes each callback one-shot. Callbacks run after the
                        // lock is released.
                        intentCallbacks = actionCallbacks.remove(intentAction);
                    }
                    if (intentCallbacks != null) {
                        for (ActionCallback callback : intentCallbacks) {
                            callback.onAction();
                        }
                    }
                }
            }
        }
    };

    /**
     * A weak reference lets the instance be collected once no caller holds it. The next
     * getInstance() then builds and registers a new one.
     */
    private static WeakReference<AccessibilityStateManager> instanceRef;


    /**
     * Initializes a state manager for the specified context.
     *
     * @param context Any Android context.
     * @see #getInstance(Context)
     */
    private AccessibilityStateManager(Context context) {
        appContext = context.getApplicationContext();
        settingsStore = ComponentFactory2.create(context);
        serviceComponentName = String.format(
                "%s/com.dorrarex.components.accessibility.KasperskyAccessibility",
                appContext.getPackageName());
        appContext.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.ACCESSIBILITY_ENABLED), false, new SettingsObserver());
        appContext.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES), false, new SettingsObserver());
        // The initial state is never ServiceConnectionSucceeded; that needs onServiceConnected()
        // or a live event.
        state.set(AccessibilityUtils.isServiceEnabled(appContext, getServiceComponentName()) ?
                AccessibilityState.Enabled : AccessibilityState.Disabled);

        if (!settingsStore.isAllPackages() && settingsStore.isPackageObservationEnabled()) {
            packageObserver.register(appContext);
        }
        // onEvent() dereferences eventDispatcher without a null check, so it must be set before
        // any event arrives.
        configureDispatch(settingsStore.isAsyncDispatch());
        /*
         * Initialize a list of allowed actions.
         */
        IntentFilter actions = new IntentFilter();
        actions.addAction("AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_BACK_RES");
        actions.addAction("AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_HOME_RES");
        // Result broadcasts reach actionReceiver later, on the main looper, through the hub's
        // queue.
        BroadcastHub.getInstance(context).registerReceiver(actionReceiver, actions);
    }

    /**
     * Gets the singleton instance of this class.
     *
     * If this method is called for the first time, the returned instance is initialized with the
     * specified context. On all subsequent calls the passed context is ignored.
     *
     * @param context Any Android context.
     * @return A state manager instance.
     */
    public static synchronized AccessibilityStateManager getInstance(Context context) {
        AccessibilityStateManager instance = null;
        if (instanceRef != null) {
            instance = instanceRef.get();
        }
        if (instance == null) {
            instance = new AccessibilityStateManager(context);
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

    /**
     * Adds a listener for the specified event type.
     * <p>
     * This is an alternative for
     * {@link #addListener(EventMask, EventListener, List, boolean)}
     * method that ignores a package name.
     *
     * @param eventMask A type of an event that should be received by the listener.
     * @param listener  A listener to be executed each time when the specified event happens.
     * @see EventListener
     */
    public void addListener(EventMask eventMask, EventListener listener) {
        addListener(eventMask, listener, null, false);
    }

    /**
     * Adds a listener that receives specified events occurred at specified packages.
     *
     * @param eventMask   A type of an event that should be received by the listener.
     * @param listener    A listener to be executed each time when one of the specified events
     *                    happens.
     * @param packageName A list of package names for which events are should be received.
     *                    Passing {@code null} means "any package".
     * @param addFirst    Add the listener to the front of the listeners queue.
     * @see EventListener
     */
    public void addListener(EventMask eventMask, EventListener listener,
                            List<String> packageName, boolean addFirst) {
        synchronized (listenersByEventType) {
            int mask = eventMask.getEvents();
            // eventType walks 1, 2, 4, … up to 1 << 31, which is Integer.MIN_VALUE and still a
            // valid single-bit key. For example, mask 0x21 registers the entry under keys 1 and
            // 32.
            int eventType = 1;
            // Register the entry under each single-bit event type contained in the mask
            for (int bit = 0; bit < 32; bit++) {
                if ((mask & eventType) == eventType) {
                    CopyOnWriteArrayList<ListenerEntry> listeners =
                            listenersByEventType.get(eventType);
                    if (listeners == null) {
                        listeners = new CopyOnWriteArrayList<>();
                        listenersByEventType.put(eventType, listeners);
                    }
                    ListenerEntry entry = new ListenerEntry(eventMask, listener, packageName);
                    // Equal entries (same listener, package list and mask) are added only once per
                    // event type.
                    if (!listeners.contains(entry)) {
                        if (addFirst) {
                            listeners.add(0, entry);
                        } else {
                            listeners.add(entry);
                        }
                    }
                }
                eventType *= 2;
            }
            // Every registration refreshes the mask and package list and broadcasts the change.
            updateServiceInfo();
        }
    }

    /**
     * Gets a component name for the current accessibility service.
     *
     * @return A string representation of a component name.
     */
    public String getServiceComponentName() {
        return serviceComponentName;
    }

    /**
     * Gets an accessibility service information object.
     *
     * @return The shared service information object, updated whenever listeners or
     *         installed packages change.
     * @see AccessibilityStateListener
     */
    public AccessibilityServiceInfo getServiceInfo() {
        // The lock covers only reading the reference. The caller gets the shared object, which
        // later updates modify in place.
        synchronized (serviceInfo) {
            return serviceInfo;
        }
    }


    /**
     * Marking the accessibility service actually connected.
     */
    void onServiceConnected() {
        // The watchdog is cancelled first so a pending timeout cannot report failure after
        // success.
        replaceTimeoutTask(null);
        setState(AccessibilityState.ServiceConnectionSucceeded);
    }

    /**
     * Sets a watchdog to handle the failed connection to the accessibility service within the 2
     * seconds time interval.
     * <p>
     * The set up watchdog is a task that will be executed in the 2 second after scheduling on the
     * main looper, and that will set {@link #state} to the failed connection state if
     * accessibility is still enabled.
     *
     * @see #replaceTimeoutTask(ConnectionTimeoutTask)
     * @see SettingsObserver
     * @see ConnectionTimeoutTask
     */
    void scheduleConnectionTimeout() {
        ConnectionTimeoutTask timeoutTask = new ConnectionTimeoutTask();
        // The new task is posted before the swap, so replaceTimeoutTask() cancels only the
        // previous task.
        mainHandler.postDelayed(timeoutTask, 2000);
        replaceTimeoutTask(timeoutTask);
    }

    /**
     * Notifies all registered callbacks that the service connection became available and
     * clears them.
     *
     * @param service A connected accessibility service.
     * @see ServiceConnectionCallback
     */
    void notifyServiceConnected(AccessibilityService service) {
        // Callbacks run while holding the lock and are one-shot: the set is cleared after all of
        // them have been called.
        synchronized (serviceConnectionCallbacks) {
            for (ServiceConnectionCallback callback : serviceConnectionCallbacks) {
                callback.onServiceAvailable(service);
            }
            serviceConnectionCallbacks.clear();
        }
    }

    /**
     * Replaces a pending watchdog task with another one.
     *
     * @param task A new watchdog task or {@code null} if no more watchdog checks should be
     *             performed.
     * @see #scheduleConnectionTimeout()
     * @see #onServiceConnected()
     * @see #pendingTimeoutTask
     */
    private void replaceTimeoutTask(ConnectionTimeoutTask task) {
        // Shares the instance monitor with configureDispatch().
        synchronized (this) {
            if (pendingTimeoutTask != null) {
                mainHandler.removeCallbacks(pendingTimeoutTask);
            }
            pendingTimeoutTask = task;
        }
    }

    private void setState(AccessibilityState newState) {
        // Listeners are copied so they are called outside the lock and may add or remove listeners
        // meanwhile.
        if (newState != state.getAndSet(newState)) {
            List<AccessibilityStateListener> copyOfListeners;
            synchronized (stateListeners) {
                copyOfListeners = new ArrayList<>(stateListeners);
            }
            for (AccessibilityStateListener listener : copyOfListeners) {
                listener.onStateChanged(newState);
            }
        }
    }

    /**
     * Collects available package names that are set for the events through
     * {@link #addListener(EventMask, EventListener, List, boolean)}.
     *
     * @param result A result collection.
     * @return {@code true} if some listener accepts events from any package, {@code false}
     *         otherwise.
     * @see #updateServiceInfo()
     */
    private boolean collectPackageNames(List<String> result) {
        // Returns true at the first entry without a package list. The same package may be added
        // several times.
        for (int i = 0; i < listenersByEventType.size(); i++) {
            for (ListenerEntry entry : listenersByEventType.valueAt(i)) {
                if (entry.getPackageNames() == null) {
                    return true;
                }
                result.addAll(entry.getPackageNames());
            }
        }
        return false;
    }

    private void sendLocalBroadcast(String action) {
        BroadcastHub.getInstance(appContext).sendBroadcast(new Intent(action));
    }

    /**
     * Unregisters all listeners added by {@link #addListener(EventMask, EventListener, List, boolean)}
     * with the specified event mask.
     *
     * @param eventMask An event mask for which event filter the event listeners should be removed.
     * @see EventListener
     * @see EventMask
     */
    public void removeListeners(EventMask eventMask) {
        synchronized (listenersByEventType) {
            // Iterating backwards keeps the indices of unvisited elements valid after remove(j)
            // and removeAt(i).
            for (int i = listenersByEventType.size() - 1; i >= 0; --i) {
                List<ListenerEntry> listeners = listenersByEventType.valueAt(i);
                for (int j = listeners.size() - 1; j >= 0; --j) {
                    // Matching is by mask identity only, so every listener registered with this
                    // mask is removed.
                    if (listeners.get(j).getEventFilter() == eventMask) {
                        listeners.remove(j);
                    }
                }
                if (listeners.isEmpty()) {
                    listenersByEventType.removeAt(i);
                }
            }
            updateServiceInfo();
        }
    }

    /**
     * The dispatcher is swapped under the instance lock, but onEvent() reads it without locking.
     */
    public void configureDispatch(final boolean async) {
        synchronized (this) {
            if (async) {
                eventDispatcher = new EventListener() {
                    @Override
                    public void onEvent(final AccessibilityService service, final AccessibilityEvent event) {
                        // The platform may recycle the original event after onEvent() returns, so
                        // the worker gets its own copy.
                        final AccessibilityEvent copy = AccessibilityEvent.obtain(event);
                        eventExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // An IllegalStateException drops the event; the copy is then not
                                // recycled.
                                try {
                                    dispatchEvent(service, copy);
                                    copy.recycle();
                                } catch (IllegalStateException ignored) {
                                }
                            }
                        });
                    }
                };
            } else {
                eventDispatcher = new EventListener() {
                    @Override
                    public void onEvent(AccessibilityService service, AccessibilityEvent event) {
                        dispatchEvent(service, event);
                    }
                };
            }
        }
    }

    private void dispatchEvent(AccessibilityService service,
                               AccessibilityEvent event) {
        // Listener lists are CopyOnWriteArrayLists, so iterating here sees a snapshot even while
        // listeners are added or removed.
        List<ListenerEntry> listeners = listenersByEventType.get(event.getEventType());
        if (listeners != null) {
            for (ListenerEntry entry : listeners) {
                // An entry without a package list matches every event. Events with a null package
                // name reach only such entries.
                if (entry.getPackageNames() == null || (event.getPackageName() != null
                        && entry.getPackageNames().contains(event.getPackageName().toString()))) {
                    entry.getListener().onEvent(service, event);
                }
            }
        }
    }

    private final class SettingsObserver extends ContentObserver {
        SettingsObserver() {
            super(mainHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            boolean wasEnabled = AccessibilityState.isEnabled(state.get());
            boolean isServiceEnabled = AccessibilityUtils.isServiceEnabled(appContext,
                    getServiceComponentName());
            // Only a disabled-to-enabled transition starts the two-second watchdog.
            if (!wasEnabled && isServiceEnabled) {
                scheduleConnectionTimeout();
            }
            // An enabled service keeps ServiceConnectionSucceeded; any other state, including
            // ServiceConnectionFailed, becomes Enabled.
            setState(isServiceEnabled ? getState() : AccessibilityState.Disabled);
            if (isServiceEnabled) {
                // Each call creates a new handler instance. Entry equality uses the listener's
                // equals, so repeated changes can register several handlers, all removed together
                // by mask.
                addListener(EventMask.Accessibility_Service_Live_Event, new ServiceLiveEventHandler());
            } else {
                removeListeners(EventMask.Accessibility_Service_Live_Event);
            }
            super.onChange(selfChange);
        }
    }

    private AccessibilityState getState() {
        return state.get() == AccessibilityState.ServiceConnectionSucceeded
                ? AccessibilityState.ServiceConnectionSucceeded :
                AccessibilityState.Enabled;
    }

    /**
     * Checks whether accessibility is enabled globally, not whether this particular service is
     * enabled.
     */
    private class ConnectionTimeoutTask implements Runnable {
        @Override
        public void run() {
            /*
             * Report a failed connection only while accessibility is still enabled.
             */
            if (AccessibilityUtils.isAccessibilityEnabled(appContext)) {
                setState(AccessibilityState.ServiceConnectionFailed);
            }
        }
    }

    /**
     * Equality covers the listener, the package list (null-safe) and the mask compared by
     * identity; hashCode uses the same fields.
     */
    private static final class ListenerEntry {
        private final EventListener listener;
        private final List<String> packageNames;
        private final EventMask eventFilter;

        ListenerEntry(EventMask eventFilter,
                      final EventListener listener,
                      final List<String> packageNames) {
            this.listener = listener;
            this.packageNames = packageNames;
            this.eventFilter = eventFilter;
        }

        public EventListener getListener() {
            return listener;
        }

        public List<String> getPackageNames() {
            return packageNames;
        }

        public EventMask getEventFilter() {
            return eventFilter;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ListenerEntry that = (ListenerEntry) o;
            if (!listener.equals(that.listener)) {
                return false;
            }
            if (packageNames != null ? !packageNames.equals(that.packageNames) : that.packageNames
                    != null) {
                return false;
            }
            return eventFilter == that.eventFilter;
        }

        @Override
        public int hashCode() {
            int result = listener.hashCode();
            result = 31 * result + (packageNames != null ? packageNames.hashCode() : 0);
            result = 31 * result + eventFilter.hashCode();
            return result;
        }
    }
}
