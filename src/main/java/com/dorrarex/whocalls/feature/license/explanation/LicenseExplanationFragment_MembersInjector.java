/*
 * Injects the Browser into LicenseExplanationFragment by field assignment: injectMembers resolves
 * the provider on each call and passes the result to the static injectBrowser, which writes the
 * fragment's field.
 */
package com.dorrarex.whocalls.feature.license.explanation;

import com.dorrarex.whocalls.core.platform.browser.Browser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseExplanationFragment_MembersInjector implements MembersInjector<LicenseExplanationFragment> {
  private Provider<Browser> browserProvider;

  public LicenseExplanationFragment_MembersInjector(
      Provider<Browser> browserProvider) {
    this.browserProvider = browserProvider;
  }

  @Override
  public void injectMembers(LicenseExplanationFragment instance) {
    injectBrowser(instance, browserProvider.get());
  }

  public static void injectBrowser(LicenseExplanationFragment instance, Browser browser) {
    // A plain field write, so the fragment's browser field must be visible from this package.
    instance.browser = browser;
  }
}
