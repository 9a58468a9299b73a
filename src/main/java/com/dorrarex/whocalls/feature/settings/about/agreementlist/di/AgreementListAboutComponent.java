/*
 * Declares one injection entry point, inject, which fills the dependencies of the
 * AgreementListAboutFragment passed to it.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist.di;

import com.dorrarex.whocalls.feature.settings.about.agreementlist.AgreementListAboutFragment;

public interface AgreementListAboutComponent {
    void inject(AgreementListAboutFragment agreementListAboutFragment);
}
