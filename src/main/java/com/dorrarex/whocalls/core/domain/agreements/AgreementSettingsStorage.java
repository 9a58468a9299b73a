package com.dorrarex.whocalls.core.domain.agreements;

/**
 * Opens the text of one agreement.
 */
public interface AgreementSettingsStorage {

    void openAgreement(AgreementType type, boolean fromFrw);
}
