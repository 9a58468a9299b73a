/*
 * Application base class that wires the app at process start. onCreate installs a global RxJava
 * error handler, resolves the main activity class, builds the Dagger component and injects the
 * fields below. It then runs quick start-up calls on the main thread and starts SDK
 * initialization, consent-dependent configuration and the observers and schedulers on a new
 * background thread, in a fixed order. A one-shot idle handler prepares the popup once the main
 * thread first goes idle.
 */
package com.dorrarex.whocalls.core;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dorrarex.whocalls.core.di.AppComponent;
import com.dorrarex.whocalls.core.di.AppComponentImpl;
import com.dorrarex.whocalls.core.di.AppModule;
import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.permissions.WhoCallsActivityLifecycleCallbacks;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.alert.domain.AlertNotificationsInteractor;
import com.dorrarex.whocalls.feature.alert.domain.AlertRepository;
import com.dorrarex.whocalls.feature.analytics.AnalyticsScheduler;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertiesUpdater;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.offlinedb.domain.scheduler.OfflineDbTasksScheduler;
import com.dorrarex.whocalls.feature.popup.domain.PopupInteractor;
import com.dorrarex.whocalls.feature.popup.view.PopupNotification;
import com.dorrarex.whocalls.feature.remote.RemoteConfigScheduler;
import com.dorrarex.whocalls.feature.remote.RemoteConfigUpdater;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;
import com.dorrarex.whocalls.feature.sms.antiphishing.view.SmsAntiPhishingEventsObserver;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.feature.spam.virtual.comment.VirtualNumbersExperimentWatcher;
import com.dorrarex.whocalls.sdk.SdkAwaitInterruptedException;
import com.dorrarex.whocalls.sdk.SdkInitializer;

import dagger.Lazy;

import io.reactivex.exceptions.UndeliverableException;

import javax.inject.Inject;

import io.reactivex.plugins.RxJavaPlugins;
import unnamed.FeatureBootstrap;
import timber.log.Timber;

public abstract class WhoCallsApp extends Application implements LifecycleObserver {

    /**
     * Reports a throwable as non-fatal: it is logged under the "App" tag and recorded to
     * Crashlytics, and is not rethrown.
     */
    private void logException(Throwable throwable) {
        Timber.tag("App").e(throwable, "Exception cached by global handler");
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * Builds a fresh component on each call, with AppModule bound to this Application. onCreate
     * calls it once, and a subclass can override it to supply another component.
     */
    protected AppComponent getAppComponent() {
        AppComponent.Builder builder = AppComponentImpl.builder();
        builder.appModule(new AppModule(this));
        return builder.build();
    }

    /**
     * Static, so it outlives any one instance. onCreate looks it up by reflection only while it is
     * still null, so a value set earlier is kept.
     */
    public static Class<?> mainActivityClass;

    @Override
    public void onCreate() {
        super.onCreate();

        // Interruptions are logged and swallowed; anything else is rethrown. Example: an
        // UndeliverableException wrapping an IOException is unwrapped to the IOException. That is
        // neither an interruption nor caused by one, so it is rethrown wrapped in a
        // RuntimeException.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                throwable = throwable.getCause();
            }
            if (throwable instanceof InterruptedException) {
                logException(throwable);
                return;
            }
            if (throwable instanceof SdkAwaitInterruptedException) {
                logException(throwable);
                return;
            }
            // Checked after unwrapping, so an InterruptedException two levels down inside an
            // UndeliverableException is also swallowed.
            if (throwable != null && throwable.getCause() instanceof InterruptedException) {
                logException(throwable);
                return;
            }

            throw new RuntimeException("Exception in RxJava chain", throwable);
        });

        if (mainActivityClass == null) {
            try {
                mainActivityClass = Class.forName("com.dorrarex.who_calls.MainActivity");
            } catch (ClassNotFoundException e) {
                // If the main activity class is missing, start-up is aborted rather than leaving
                // the field null.
                throw new RuntimeException(e);
            }
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        FeatureBootstrap.initCore();

        // Every @Inject field stays null until inject(this) returns, so every use below must come
        // after these lines.
        AppComponent appComponent = getAppComponent();
        Injector.setAppComponent(appComponent);
        appComponent.inject(this);

        popupInteractor.dismiss();
        virtualNumbersExperimentWatcher.startWatchExperiment();
        analyticsScheduler.scheduleDailyReport();
        aliveCheckInteractor.openAutostartSettings();
        remoteConfigUpdater.refresh();
        remoteConfigScheduler.start();

        Timber.tag("SdkWrapper").d("try init SDK from Application#onCreate()");
        // The first get() on this Lazy builds the license manager here, on the main thread.
        licenseManager.get().initAsync();

        new Thread(() -> {
            // Preferences are initialized before the force-init flags are read. Trace: if done is
            // already set, the result is false; if not done but needed, it is marked done and the
            // result is true; if neither, the result is false.
            settingsStorage.initializePreferences();
            final boolean forceInit;
            if(settingsStorage.isForceInitDone()) {
                forceInit = false;
            } else if(settingsStorage.isForceInitNeeded()) {
                // The done flag is written before initialize runs, so it is already set even if
                // initialize throws.
                settingsStorage.setForceInitDone(true);
                forceInit = true;
            } else
                forceInit = false;
            // SDK initialization comes first on this thread, and every call after it waits until
            // it returns.
            sdkInitializer.get().initialize(forceInit);
            // Always false here, so once the EULA was accepted configure() leaves cloud messaging
            // to CloudMessagingConfigurator.init().
            sensitiveDataConfigurator.get().configure(false);
            smsAntiPhishingInteractor.get().refresh();
            smsAntiPhishingEventsObserver.get().startObserving();
            popupNotification.startObserving();
            offlineDbTasksScheduler.get().scheduleTasks(false);
            alertRepository.get().startObserving();
            notificationsInteractor.get().start();
            localSpamRepository.clear();
            discountInteractor.get().reset();
            userPropertiesUpdater.get().start();
        }).start();

        registerActivityLifecycleCallbacks(new WhoCallsActivityLifecycleCallbacks());
        installIdleHandler();
    }

    private void installIdleHandler() {
        // Registered on the calling thread's queue, which is the main thread here. Returning false
        // removes the handler after its first run, so preparePopup runs once.
        Looper.myQueue().addIdleHandler(() -> {
            popupNotification.preparePopup();
            return false;
        });
    }

    /**
     * A Lazy field builds its object on its first get(). In onCreate that happens on the
     * background thread for all of them except licenseManager, whose get() is on the main thread.
     */
    @Inject Lazy<AlertNotificationsInteractor> notificationsInteractor;
    @Inject Lazy<AlertRepository> alertRepository;
    @Inject Lazy<DiscountInteractor> discountInteractor;
    @Inject Lazy<LicenseManager> licenseManager;
    @Inject Lazy<OfflineDbTasksScheduler> offlineDbTasksScheduler;
    @Inject Lazy<SensitiveDataConfigurator> sensitiveDataConfigurator;
    @Inject Lazy<SmsAntiPhishingEventsObserver> smsAntiPhishingEventsObserver;
    @Inject Lazy<SmsAntiPhishingInteractor> smsAntiPhishingInteractor;
    @Inject Lazy<SdkInitializer> sdkInitializer;
    @Inject Lazy<UserPropertiesUpdater> userPropertiesUpdater;
    /**
     * Plain fields are built while inject(this) runs, on the main thread.
     */
    @Inject AliveCheckInteractor aliveCheckInteractor;
    @Inject AnalyticsScheduler analyticsScheduler;
    @Inject LocalSpamRepository localSpamRepository;
    @Inject PopupInteractor popupInteractor;
    @Inject PopupNotification popupNotification;
    @Inject RemoteConfigUpdater remoteConfigUpdater;
    @Inject RemoteConfigScheduler remoteConfigScheduler;
    @Inject SettingsStorage settingsStorage;
    @Inject VirtualNumbersExperimentWatcher virtualNumbersExperimentWatcher;
}
