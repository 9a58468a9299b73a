/*
 * Sets the standalone activity's controller field from a FrwStandAloneController provider.
 * injectMembers asks the provider for an instance each time it runs.
 */
package com.dorrarex.whocalls.feature.frw.view;

import com.dorrarex.whocalls.feature.frw.FrwStandAloneController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstRunWizardStandAloneActivity_MembersInjector implements MembersInjector<FirstRunWizardStandAloneActivity> {
  private Provider<FrwStandAloneController> controllerProvider;

  public FirstRunWizardStandAloneActivity_MembersInjector(
      Provider<FrwStandAloneController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(FirstRunWizardStandAloneActivity instance) {
    injectMFrwController(instance, controllerProvider.get());
  }

  public static void injectMFrwController(FirstRunWizardStandAloneActivity instance,
      FrwStandAloneController mFrwController) {
    // Writes the package-private field directly, so this class must stay in the same package as
    // the activity.
    instance.controller = mFrwController;
  }
}
