/*
 * Dagger factory that resolves all six dependencies from their providers on every get() and hands
 * them, together with the module instance, to provideDiscountInteractor. Each call can therefore
 * yield a new interactor, chosen by the preferred mobile service at that moment. bindInteractor
 * wraps the result in a null check because the provider method is not marked @Nullable, so a null
 * return becomes a NullPointerException carrying the message given. create only stores the
 * providers, and nothing is resolved until get().
 */
package com.dorrarex.whocalls.feature.license.discount.di;

import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.discount.data.DiscountRepository;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscountModule_BindInteractorFactory implements Factory<DiscountInteractor> {
  /**
   * Module whose provideDiscountInteractor makes the actual choice; it is passed to the static
   * bindInteractor on each get().
   */
  private final DiscountModule module;

  private final Provider<MobileServicesInteractor> mobileServicesProvider;

  private final Provider<DiscountRepository> repositoryProvider;

  private final Provider<UiLeavedNotifier> notifierProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  /**
   * Providers are only stored here, not invoked; their order must match the order get() passes the
   * resolved values to bindInteractor.
   */
  public DiscountModule_BindInteractorFactory(
      DiscountModule module,
      Provider<MobileServicesInteractor> mobileServicesProvider,
      Provider<DiscountRepository> repositoryProvider,
      Provider<UiLeavedNotifier> notifierProvider,
      Provider<Analytics> analyticsProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    this.module = module;
    this.mobileServicesProvider = mobileServicesProvider;
    this.repositoryProvider = repositoryProvider;
    this.notifierProvider = notifierProvider;
    this.analyticsProvider = analyticsProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public DiscountInteractor get() {
    // All six providers are resolved before the module chooses, including the five that
    // HuaweiDiscountInteractor never uses.
    return bindInteractor(module, mobileServicesProvider.get(), repositoryProvider.get(), notifierProvider.get(), analyticsProvider.get(), eulaManagerProvider.get(), settingsStorageProvider.get());
  }

  public static DiscountModule_BindInteractorFactory create(DiscountModule module,
      Provider<MobileServicesInteractor> mobileServicesProvider,
      Provider<DiscountRepository> repositoryProvider,
      Provider<UiLeavedNotifier> notifierProvider, Provider<Analytics> analyticsProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new DiscountModule_BindInteractorFactory(module, mobileServicesProvider, repositoryProvider, notifierProvider, analyticsProvider, eulaManagerProvider, settingsStorageProvider);
  }

  public static DiscountInteractor bindInteractor(DiscountModule instance,
      MobileServicesInteractor mobileServicesInteractor, DiscountRepository repository,
      UiLeavedNotifier uiLeavedNotifier, Analytics analytics, EulaManager eulaManager,
      SettingsStorage localPreferences) {
    // checkNotNull throws NullPointerException with this message when the module returns null, and
    // otherwise passes the interactor through unchanged.
    return Preconditions.checkNotNull(instance.provideDiscountInteractor(mobileServicesInteractor, repository, uiLeavedNotifier, analytics, eulaManager, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
