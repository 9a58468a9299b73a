/*
 * Runs the periodic automatic update on a background thread and controls when it may start.
 * scheduleUpdate gives the AutoUpdateHelper singleton a context and arms an alarm. The static
 * startUpdateIfNeeded goes through that helper, which allows one AutoUpdate at a time and defers a
 * request made before any context is known. An instance checks the force-update flag and the
 * elapsed time, then calls UpdaterImpl.performUpdate with an UpdateEventListener that reports
 * completion, clears the force flag on success codes and re-arms a retry on network return.
 */
package com.norsavia.updater;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface;
import com.norsavia.AlarmReceiver;
import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.settings.Settings;
import com.norsavia.settings.SettingsStorage;
import com.norsavia.UpdateSettings;
import com.norsavia.updater.impl.UpdateCategory;
import com.norsavia.updater.impl.TriggerMode;
import com.norsavia.updater.impl.UpdaterImpl;
import com.norsavia.updater.setup.UpdaterSetup;
import com.evvania.ksn.locator.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Class responsible for automatic updates.
 * Provides functionality to check possible updates and perform them.
 *
 * @hide
 */
public final class AutoUpdate {

    private static final String TAG = AutoUpdate.class.getSimpleName();

    private final UpdaterImpl mUpdater;
    /**
     * Holds a notifier only while a network retry is pending. It is cleared once the connection
     * returns, and it is volatile so the callback reads the latest value.
     */
    private volatile NetworkStateNotifier mNetworkStateNotifier;

    public interface UpdateCompleteListener {
        void onUpdateFinished();
    }

    /**
     * Process-wide coordinator. It holds the application context weakly, the single in-flight
     * AutoUpdate, and a flag recording that an update was requested before any context was
     * available.
     */
    private static class AutoUpdateHelper {
        static AutoUpdateHelper sHelper;
        AutoUpdate mAutoUpdate;
        WeakReference<Context> mRefContext;
        volatile boolean mNeedUpdateWhenInit;

        static synchronized AutoUpdateHelper getInstance() {
            if (sHelper == null) {
                sHelper = new AutoUpdateHelper();
            }
            return sHelper;
        }

        /**
         * Only the first call takes effect; later calls return at once. A request deferred by
         * startUpdateIfNeeded is replayed outside the lock, with no listener.
         */
        void init (Context context) {
            boolean needUpdate = false;
            synchronized (this) {
                if (mRefContext != null) {
                    return;
                }
                mRefContext = new WeakReference<>(context.getApplicationContext());
                needUpdate = mNeedUpdateWhenInit;
            }
            if (needUpdate) {
                startUpdateIfNeeded(null);
            }
        }

        /**
         * Returns false without starting anything when there is no context yet, in which case the
         * request is remembered for init, or when an update is already in flight. Otherwise it
         * creates the AutoUpdate under the lock, so a concurrent caller sees it and backs off.
         */
        boolean startUpdateIfNeeded(@Nullable final UpdateCompleteListener listener) {
            synchronized (this) {
                if (mRefContext == null) {
                    mNeedUpdateWhenInit = true;
                    return false;
                }
                if (mAutoUpdate != null) {
                    return false;
                }
                mAutoUpdate = new AutoUpdate();
            }
            boolean updateStarted = false;
            // If the weakly held context has been collected, nothing starts and false is returned.
            Context context = mRefContext.get();
            if (context != null) {
                updateStarted = mAutoUpdate.startUpdateIfNeeded(context, new UpdateCompleteListener() {
                    @Override
                    public void onUpdateFinished() {
                        if (listener != null) {
                            listener.onUpdateFinished();
                        }
                        // Frees the busy slot for the next start. The inner listener skips this
                        // callback for status 5, so the helper stays busy while a network retry is
                        // pending.
                        mAutoUpdate = null;
                    }
                });
                // When the time check declines, the slot is released at once, because no
                // completion callback will follow.
                if (!updateStarted) {
                    mAutoUpdate = null;
                }
            }
            return updateStarted;
        }
    }

    public AutoUpdate() {
        mUpdater = new UpdaterImpl(UpdaterSetup.getUpdaterInfoProvider());
    }

    private class UpdateEventListener implements com.norsavia.updater.UpdateEventListener {

        private final Context mContext;
        private final UpdateCompleteListener mUpdateCompleteListener;

        public UpdateEventListener(Context context, UpdateCompleteListener updateCompleteListener) {
            mContext = context;
            mUpdateCompleteListener = updateCompleteListener;
        }

        /**
         * Always returns false. Status 5 is the only code that does not notify the completion
         * listener. Codes 0 and 1 also clear the persisted force-update flag, and any other code
         * only notifies.
         */
        @Override
        public boolean onUpdateEvent(int event, int componentsStatusCode) {
            // Only the "update finished" event is handled
            if (event != 4) {
                return false;
            }

            Settings settings = SettingsStorage.getSettings();
            if (componentsStatusCode != 5
                    && mUpdateCompleteListener != null) {
                mUpdateCompleteListener.onUpdateFinished();
            }
            switch (componentsStatusCode) {
                case 0:
                case 1:
                    settings.setNeedForceUpdate(false);
                    settings.save();
                    break;
                case 5: {
                    // Retry the update once the network becomes available again
                    mNetworkStateNotifier = NetworkStateNotifier.newInstance(mContext,
                            ServiceLocator.getInstance().getNativeHandle());
                    mNetworkStateNotifier.addListener(new NetworkStateNotifierInterface.Listener() {
                        @Override
                        public void onConnectionStateChanged(NetworkStateNotifierInterface.NetworkState state) {
                            if (state != NetworkStateNotifierInterface.NetworkState.Disconnected) {
                                // On the first state other than Disconnected, the listener retries
                                // through the outer instance's time check with the same context
                                // and listener. It then unregisters itself, so each arming yields
                                // at most one retry.
                                startUpdateIfNeeded(mContext, mUpdateCompleteListener);

                                NetworkStateNotifier notifier = mNetworkStateNotifier;
                                if (notifier != null) {
                                    notifier.removeListener(this);
                                }
                                mNetworkStateNotifier = null;
                            }
                        }
                    });
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Example: with a 24-hour period and a last update 10 hours ago, 10 h is less than 24 h, so it
     * returns false. After 25 hours, or whenever the force flag is set, it starts a thread and
     * returns true before the update itself has run.
     */
    private boolean startUpdateIfNeeded(final Context context, final UpdateCompleteListener updateCompleteListener) {
        final Settings settings = SettingsStorage.getSettings();
        final UpdateSettings sdkBaseConfig = UpdateSettings.getInstance();

        final boolean forceUpdate = settings.needForceUpdate();

        if (!forceUpdate) {
            long lastUpdateMilliseconds = mUpdater.getLastUpdateDate().getTime();

            long autoUpdatePeriod = sdkBaseConfig.getAutoUpdatePeriodInHours();
            long autoUpdatePeriodMilliSeconds = TimeUnit.HOURS.toMillis(autoUpdatePeriod);

            if (System.currentTimeMillis() - lastUpdateMilliseconds < autoUpdatePeriodMilliSeconds) {
                return false;
            }
        }

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mUpdater.performUpdate(sdkBaseConfig.getAutoUpdateUrl(),
                            TriggerMode.Auto,
                            sdkBaseConfig.getAutoUpdateComponentsId(),
                            UpdateCategory.All,
                            new UpdateEventListener(context, updateCompleteListener), null);
                } catch (SdkLicenseViolationException e) {

                }
            }
        });
        thread.start();
        return true;
    }

    /**
     * Does nothing when the period is zero or negative or when AlarmReceiver is disabled.
     * Otherwise it initialises the helper, which may run a deferred update, and schedules the
     * alarm from now; for example, 6 hours gives 21600000 ms.
     */
    public static void scheduleUpdate(Context context) {

        long autoUpdatePeriod = UpdateSettings.getInstance().getAutoUpdatePeriodInHours();
        // timer is disabled if AutoUpdatePeriodInHours = 0
        if (autoUpdatePeriod > 0 && AlarmReceiver.isEnabled()) {
            AutoUpdateHelper.getInstance().init(context);
            long autoUpdatePeriodMilliSeconds = TimeUnit.HOURS.toMillis(autoUpdatePeriod);
            AlarmReceiver.scheduleAutoUpdate(context, System.currentTimeMillis(), autoUpdatePeriodMilliSeconds);
        }
    }

    /**
     * Starts update if update time is up.
     *
     * @return true if update is started.
     */
    public static boolean startUpdateIfNeeded(@Nullable UpdateCompleteListener updateCompleteListener) {
        return AutoUpdateHelper.getInstance().startUpdateIfNeeded(updateCompleteListener);
    }
}
