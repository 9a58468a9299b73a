/*
 * Supplies the navigation Controller for the wizard screens. get takes a FrwController and a
 * FrwStandAloneController from their providers. FrwScreensModule.provideController then picks one
 * of them by the module's standalone flag.
 */
package com.dorrarex.whocalls.feature.frw.di;

import com.dorrarex.whocalls.feature.frw.Controller;
import com.dorrarex.whocalls.feature.frw.FrwController;
import com.dorrarex.whocalls.feature.frw.FrwStandAloneController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrwScreensModule_ProvideControllerFactory implements Factory<Controller> {
  private final FrwScreensModule module;

  private final Provider<FrwController> controllerProvider;

  private final Provider<FrwStandAloneController> standaloneControllerProvider;

  public FrwScreensModule_ProvideControllerFactory(
      FrwScreensModule module,
      Provider<FrwController> controllerProvider,
      Provider<FrwStandAloneController> standaloneControllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.standaloneControllerProvider = standaloneControllerProvider;
  }

  @Override
  public Controller get() {
    // Both controllers are obtained on every call, though only one is returned, so creating either
    // one must work in both modes. With standaloneMode true the FrwStandAloneController is
    // returned; with false, the FrwController.
    return provideController(module, controllerProvider.get(), standaloneControllerProvider.get());
  }

  public static Controller provideController(
      FrwScreensModule instance,
      FrwController controller,
      FrwStandAloneController standaloneController) {
    // The module returns one of its two arguments, so a null here means the chosen provider gave
    // null; that fails with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideController(controller, standaloneController), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FrwScreensModule_ProvideControllerFactory create(
      FrwScreensModule module,
      Provider<FrwController> controllerProvider,
      Provider<FrwStandAloneController> standaloneControllerProvider) {
    return new FrwScreensModule_ProvideControllerFactory(
        module, controllerProvider, standaloneControllerProvider);
  }
}
