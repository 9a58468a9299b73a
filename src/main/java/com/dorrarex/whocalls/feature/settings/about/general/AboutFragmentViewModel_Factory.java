/*
 * Creates AboutFragmentViewModel instances for Dagger from seven providers. The constructor and
 * create only store the providers, and nothing is resolved until get. get pulls one value from
 * each provider and hands them to newInstance, the only place here that calls the view model
 * constructor. A change to that constructor's parameters must be mirrored in newInstance, get,
 * create and the constructor of this factory, in the same order, or the factory stops matching the
 * class it builds.
 */
package com.dorrarex.whocalls.feature.settings.about.general;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutFragmentViewModel_Factory implements Factory<AboutFragmentViewModel> {

    /**
     * Providers are stored instead of values, so each get receives whatever instance each binding
     * yields at that time, whether shared or new.
     */
    private final Provider<Router> routerProvider;
    private final Provider<Browser> browserProvider;
    private final Provider<BrowserLauncher2> browserUrlOpenerProvider;
    private final Provider<MailClient> mailClientProvider;
    private final Provider<Config> configProvider;
    private final Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider;
    private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

    public AboutFragmentViewModel_Factory(
            Provider<Router> routerProvider,
            Provider<Browser> browserProvider,
            Provider<BrowserLauncher2> browserUrlOpenerProvider,
            Provider<MailClient> mailClientProvider,
            Provider<Config> configProvider,
            Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider,
            Provider<MobileServicesInteractor> mobileServicesInteractorProvider) {
        // Storing the providers resolves nothing, so building this factory creates none of the
        // view model's dependencies.
        this.routerProvider = routerProvider;
        this.browserProvider = browserProvider;
        this.browserUrlOpenerProvider = browserUrlOpenerProvider;
        this.mailClientProvider = mailClientProvider;
        this.configProvider = configProvider;
        this.callBlockAvailabilityInteractorProvider = callBlockAvailabilityInteractorProvider;
        this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
    }

    @Override
    public AboutFragmentViewModel get() {
        // Every get calls all seven providers and builds a new view model. The seven types are
        // distinct, so swapping two arguments would not compile.
        return newInstance(
                routerProvider.get(),
                browserProvider.get(),
                browserUrlOpenerProvider.get(),
                mailClientProvider.get(),
                configProvider.get(),
                callBlockAvailabilityInteractorProvider.get(),
                mobileServicesInteractorProvider.get());
    }

    /**
     * Same as calling the constructor. It names the availability provider interactorProvider but
     * passes it in the same slot.
     */
    public static AboutFragmentViewModel_Factory create(
            Provider<Router> routerProvider,
            Provider<Browser> browserProvider,
            Provider<BrowserLauncher2> browserUrlOpenerProvider,
            Provider<MailClient> mailClientProvider,
            Provider<Config> configProvider,
            Provider<CallBlockAvailabilityInteractor> interactorProvider,
            Provider<MobileServicesInteractor> mobileServicesInteractorProvider) {
        return new AboutFragmentViewModel_Factory(
                routerProvider,
                browserProvider,
                browserUrlOpenerProvider,
                mailClientProvider,
                configProvider,
                interactorProvider,
                mobileServicesInteractorProvider);
    }

    /**
     * Takes ready values instead of providers, so a caller that already holds the dependencies can
     * build the view model directly.
     */
    public static AboutFragmentViewModel newInstance(
            Router router,
            Browser browser,
            BrowserLauncher2 browserUrlOpener,
            MailClient mailClient,
            Config config,
            CallBlockAvailabilityInteractor interactor,
            MobileServicesInteractor mobileServicesInteractor) {
        return new AboutFragmentViewModel(
                router,
                browser,
                browserUrlOpener,
                mailClient,
                config,
                interactor,
                mobileServicesInteractor);
    }
}
