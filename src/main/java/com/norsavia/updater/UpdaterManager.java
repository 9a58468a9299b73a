package com.norsavia.updater;

import android.content.Context;

import com.dorrarex.components.utils.StringUtils;
import com.norsavia.AlarmReceiver;
import com.norsavia.UpdateSettings;
import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.impl.RemoteUpdateTask;
import com.norsavia.updater.impl.TriggerMode;
import com.norsavia.updater.impl.UpdateCategory;
import com.norsavia.updater.impl.UpdateManager;
import com.evvania.ksn.locator.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import unnamed.AccountHelper;
import unnamed.InstanceProvider;
import unnamed.LazyInstance;
import unnamed.NetworkMonitor;
import unnamed.SessionWriter;
import unnamed.SettingsStore;

/**
 * Periodic automatic updates. SingletonHolder lets only one run at a time, and UpdaterManager
 * instances are created per run.
 */
public final class UpdaterManager {
    private final UpdateManager updateImpl;

    private volatile NetworkStateNotifier networkNotifier;

    public UpdaterManager() {
        updateImpl = new UpdateManager(new RemoteUpdateTask(AccountHelper.getCacheDir(), AccountHelper.getConfigDir()));
    }

    /**
     * Schedules only when the period is positive, alarms are enabled and component ids are not
     * blank. The first run is now, and it repeats every period. For example, 24 hours gives
     * 86,400,000 ms.
     */
    public static void checkAutoUpdate(Context context) {
        final UpdateSettings settings = UpdateSettings.getInstance();
        long periodHours = settings.getAutoUpdatePeriodInHours();
        if (periodHours > 0 && AlarmReceiver.isEnabled()) {
			if( !StringUtils.isBlank(settings.getAutoUpdateComponentsId() ) ) {
				SingletonHolder.getInstance().init(context);
				AlarmReceiver.scheduleAutoUpdate(context, System.currentTimeMillis(), TimeUnit.HOURS.toMillis(periodHours));
			}
        }
    }

    public static boolean requestUpdate(UpdateCallback callback) {
        return SingletonHolder.getInstance().start(callback);
    }

    /**
     * Holds the process-wide update state, created lazily on first use.
     */
    private static class SingletonHolder {
        private static final LazyInstance<SingletonHolder> instanceProvider = new LazyInstance<SingletonHolder>(new InstanceProvider<SingletonHolder>() {
            @Override
            public SingletonHolder create() {
                return new SingletonHolder();
            }
        });

        private static SingletonHolder getInstance() {
            return instanceProvider.get();
        }

        WeakReference<Context> contextRef;

        UpdaterManager updater;

        volatile boolean pendingCheck;

        /**
         * Only the first call keeps a context, and later calls return at once. The application
         * context is held weakly, so no activity is retained.
         */
        void init(Context context) {
            synchronized (this) {
                if (contextRef == null) {
                    contextRef = new WeakReference<Context>(context.getApplicationContext());
                } else {
                    return;
                }
            }
            // A start requested before init set pendingCheck. It is replayed here without a
            // callback.
            if (pendingCheck) {
                start(null);
            }
        }

        /**
         * Returns false if not yet initialised (the request is then deferred), if a run is already
         * in progress, or if the run did not start.
         */
        boolean start(final UpdateCallback callback) {
            synchronized (this) {
                if (contextRef == null) {
                    pendingCheck = true;
                    return false;
                } else if (updater != null) {
                    return false;
                }
                updater = new UpdaterManager();
            }

            // The context can be collected once only the weak reference holds it.
            Context context = contextRef.get();
            if (context == null) {
                return false;
            }

            boolean result = updater.tryAutoUpdate(context, new UpdateCallback() {
                @Override
                public void onFinished() {
                    if (callback != null) {
                        callback.onFinished();
                    }
					// Clearing updater lets the next start() create a new run.
					updater = null;
                }
            });
			if(!result)
				updater = null;
			return result;
		}
	}

    public interface UpdateCallback {
        void onFinished();
    }

    /**
     * Returns true once startUpdate was called.
     */
    private boolean tryAutoUpdate(Context context, UpdateCallback callback) {
        SessionWriter settings = SettingsStore.getInstance();
        UpdateSettings updateSettings = UpdateSettings.getInstance();

        // With protection enabled the period check is skipped and an update always starts.
        if (!settings.isProtectionEnabled()) {
            long lastUpdate = updateImpl.getLastUpdateDate().getTime();

            long period = updateSettings.getAutoUpdatePeriodInHours();
            period = TimeUnit.HOURS.toMillis(period);
            // Skips the run when the last update is newer than the period. For example, a 6 h
            // period is 21,600,000 ms, so an update 3 h ago is skipped.
            if (System.currentTimeMillis() - lastUpdate < period) {
                return false;
            }
        }
        try {
            updateImpl.startUpdate(
                    updateSettings.getAutoUpdateUrl(),
                    TriggerMode.Auto,
                    updateSettings.getAutoUpdateComponentsId(),
                    UpdateCategory.All,
                    null,
                    null,
                    false,
                    new UpdateEventHandler(context, callback));
        } catch (SdkLicenseViolationException ignored) {
        }
        return true;
    }

    /**
     * Acts only on eventId 4. It always returns false.
     */
    private class UpdateEventHandler implements UpdateEventListener {
        private final Context context;
        private final UpdateCallback callback;

        UpdateEventHandler(Context context, UpdateCallback callback) {
            this.context = context;
            this.callback = callback;
        }
        
        @Override
        public boolean onUpdateEvent(int eventId, int eventInfo) {
            if (eventId == 4) 
            {
                SessionWriter settings = SettingsStore.getInstance();

                // eventInfo 5 waits for the network instead of finishing, so the callback stays
                // pending and the holder keeps the run busy.
                if (eventInfo != 5)
                {
                    UpdateCallback cb = callback;
                    if (cb != null)
                    {
                        cb.onFinished();
                    }
                }
        
                switch (eventInfo) 
                {
                    case 0:
                    case 1: 
                        
                        // Turning protection off here makes later automatic runs obey the period
                        // check.
                        settings.setProtectionEnabled(false);
                        settings.save();
                        break;
                        
                    case 5: 
                    {
                        // retry once the network becomes available again
                        networkNotifier = NetworkStateNotifier.create(context, ServiceLocator.getInstance().getNativeHandle());
                        
                        // Fires on the first state other than Disconnected. It retries with the
                        // same callback and then unregisters itself, so it retries only once.
                        networkNotifier.addStateListener(new NetworkMonitor.StateListener() 
                        {
                            @Override
                            public void onStateChanged(NetworkMonitor.NetworkState state) 
                            {
                                if (state != NetworkMonitor.NetworkState.Disconnected) 
                                {
                                    tryAutoUpdate(context, callback);
                                    
                                    NetworkStateNotifier notifier = networkNotifier;
                                    if (notifier != null)
                                    {
                                        notifier.removeStateListener(this);
                                    }
                                    networkNotifier = null;
                                }
                            }
                        });
                        break;
                    }
                }
            }
            return false;
        }
    }
}
