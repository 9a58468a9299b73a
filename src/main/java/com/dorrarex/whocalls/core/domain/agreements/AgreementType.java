package com.dorrarex.whocalls.core.domain.agreements;

/**
 * The agreements listed on the About screen.
 */
public enum AgreementType {
    AboutAgreementLicense,
    AboutAgreemnetThirdPartyCode
}
