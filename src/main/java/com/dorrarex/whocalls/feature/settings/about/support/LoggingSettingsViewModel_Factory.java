/*
 * Creates LoggingSettingsViewModel instances for Dagger from eleven providers. The constructor and
 * create only store them. get resolves each provider once and passes the values to newInstance,
 * the single place here that calls the view model constructor. Argument order is fixed across all
 * four entry points and must match that constructor. Two parameters share the Scheduler type, so
 * the compiler would not catch them if they were swapped.
 */
package com.dorrarex.whocalls.feature.settings.about.support;

import com.dorrarex.whocalls.core.mobileservices.InstanceIdWrapper;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.logs.FileLoggerFacade;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LoggingSettingsViewModel_Factory implements Factory<LoggingSettingsViewModel> {
    private final Provider<SettingsStorage> settingsStorageProvider;

    private final Provider<Browser> browserProvider;

    private final Provider<Router> routerProvider;

    private final Provider<MailClient> mailClientProvider;

    /**
     * Despite the field name, this supplies the FileLoggerFacade argument of the view model.
     */
    private final Provider<FileLoggerFacade> logCollectorProvider;

    private final Provider<Platform> platformProvider;

    private final Provider<ToastNotificator> toastNotificatorProvider;

    private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

    /**
     * Despite the field name, this supplies the InstanceIdWrapper argument of the view model.
     */
    private final Provider<InstanceIdWrapper> mobileServicesCheckerProvider;

    /**
     * The io and ui schedulers are both plain Scheduler providers, so only their position tells
     * them apart. This one fills the ioScheduler parameter and the next one fills uiScheduler.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    public LoggingSettingsViewModel_Factory(Provider<SettingsStorage> settingsStorageProvider,
            Provider<Browser> browserProvider, Provider<Router> routerProvider,
            Provider<MailClient> mailClientProvider,
            Provider<FileLoggerFacade> logCollectorProvider, Provider<Platform> platformProvider,
            Provider<ToastNotificator> toastNotificatorProvider,
            Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
            Provider<InstanceIdWrapper> mobileServicesCheckerProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        // Storing the providers resolves nothing, so building the factory creates none of the view
        // model's dependencies.
        this.settingsStorageProvider = settingsStorageProvider;
        this.browserProvider = browserProvider;
        this.routerProvider = routerProvider;
        this.mailClientProvider = mailClientProvider;
        this.logCollectorProvider = logCollectorProvider;
        this.platformProvider = platformProvider;
        this.toastNotificatorProvider = toastNotificatorProvider;
        this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
        this.mobileServicesCheckerProvider = mobileServicesCheckerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public LoggingSettingsViewModel get() {
        // Each get builds a new view model after calling all eleven providers in declaration
        // order. If any provider throws, the exception propagates and no view model is built.
        return newInstance(settingsStorageProvider.get(), browserProvider.get(), routerProvider.get(),
                mailClientProvider.get(), logCollectorProvider.get(), platformProvider.get(),
                toastNotificatorProvider.get(), mobileServicesInteractorProvider.get(),
                mobileServicesCheckerProvider.get(), ioSchedulerProvider.get(),
                uiSchedulerProvider.get());
    }

    /**
     * Equivalent to calling the constructor, with the same parameter order, including io before ui
     * for the schedulers.
     */
    public static LoggingSettingsViewModel_Factory create(
            Provider<SettingsStorage> settingsStorageProvider, Provider<Browser> browserProvider,
            Provider<Router> routerProvider, Provider<MailClient> mailClientProvider,
            Provider<FileLoggerFacade> logCollectorProvider, Provider<Platform> platformProvider,
            Provider<ToastNotificator> toastNotificatorProvider,
            Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
            Provider<InstanceIdWrapper> mobileServicesCheckerProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        return new LoggingSettingsViewModel_Factory(settingsStorageProvider, browserProvider, routerProvider,
                mailClientProvider, logCollectorProvider, platformProvider, toastNotificatorProvider,
                mobileServicesInteractorProvider, mobileServicesCheckerProvider, ioSchedulerProvider,
                uiSchedulerProvider);
    }

    /**
     * Builds the view model from ready values. A caller passing schedulers must keep io before ui,
     * because the types give no protection here.
     */
    public static LoggingSettingsViewModel newInstance(SettingsStorage settingsStorage,
            Browser browser, Router router, MailClient mailClient,
            FileLoggerFacade fileLoggerFacade, Platform platform,
            ToastNotificator toastNotificator,
            MobileServicesInteractor mobileServicesInteractor,
            InstanceIdWrapper instanceIdWrapper, Scheduler ioScheduler,
            Scheduler uiScheduler) {
        return new LoggingSettingsViewModel(settingsStorage, browser, router,
                mailClient, fileLoggerFacade, platform, toastNotificator,
                mobileServicesInteractor, instanceIdWrapper, ioScheduler,
                uiScheduler);
    }
}
