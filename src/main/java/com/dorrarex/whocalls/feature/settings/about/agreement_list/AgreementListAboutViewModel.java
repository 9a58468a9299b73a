/*
 * Backs the About screen's agreement list, and each of its three actions forwards straight to an
 * injected collaborator. The license and third-party-code agreements open through the agreement
 * storage, and the legal info opens through the provider. It keeps no state beyond these two
 * references, which are supplied through the @Inject constructor.
 */
package com.dorrarex.whocalls.feature.settings.about.agreement_list;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.core.domain.LegalInfoProvider;
import com.dorrarex.whocalls.core.domain.agreements.AgreementSettingsStorage;
import com.dorrarex.whocalls.core.domain.agreements.AgreementType;

import javax.inject.Inject;

public class AgreementListAboutViewModel extends ViewModel {

    @NonNull
    private final AgreementSettingsStorage agreementSettings;

    @NonNull
    private final LegalInfoProvider legalInfo;

    @Inject
    public AgreementListAboutViewModel(@NonNull AgreementSettingsStorage agreementSettings,
                                       @NonNull LegalInfoProvider legalInfo) {
        this.agreementSettings = agreementSettings;
        this.legalInfo = legalInfo;
    }

    public void openLicenseAgreement() {
        // Both agreement actions pass false as the second argument; what that flag controls is
        // decided inside AgreementSettingsStorage.
        agreementSettings.openAgreement(AgreementType.AboutAgreementLicense, false);
    }

    public void openThirdPartyCodeAgreement() {
        agreementSettings.openAgreement(AgreementType.AboutAgreemnetThirdPartyCode, false);
    }

    public void showLegalInfo() {
        legalInfo.openLegalInfo();
    }
}
