/*
 * Dagger factory that builds MailClient from five dependencies: the Android Context, the license
 * manager, the offline database update interactor, the platform Config and the Platform. The
 * component keeps the factory made by create(). Each get() reads every provider once, in
 * constructor order, and passes the values to newInstance. newInstance only calls the constructor,
 * so code outside the graph can build a MailClient from the same arguments.
 */
package com.dorrarex.whocalls.feature.settings.about;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailClient_Factory implements Factory<MailClient> {
  private final Provider<Context> contextProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<OfflineDbUpdateInteractor> interactorProvider;

  private final Provider<Config> configProvider;

  private final Provider<Platform> platformProvider;

  public MailClient_Factory(Provider<Context> contextProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<OfflineDbUpdateInteractor> interactorProvider, Provider<Config> configProvider,
      Provider<Platform> platformProvider) {
    this.contextProvider = contextProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.interactorProvider = interactorProvider;
    this.configProvider = configProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public MailClient get() {
    // Java evaluates all arguments before the call, so a provider that throws stops construction
    // before the MailClient constructor runs.
    return newInstance(contextProvider.get(), licenseManagerProvider.get(), interactorProvider.get(), configProvider.get(), platformProvider.get());
  }

  public static MailClient_Factory create(Provider<Context> contextProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<OfflineDbUpdateInteractor> interactorProvider, Provider<Config> configProvider,
      Provider<Platform> platformProvider) {
    return new MailClient_Factory(contextProvider, licenseManagerProvider, interactorProvider, configProvider, platformProvider);
  }

  public static MailClient newInstance(Context context, LicenseManager licenseManager,
      OfflineDbUpdateInteractor interactor, Config config, Platform platform) {
    return new MailClient(context, licenseManager, interactor, config, platform);
  }
}
