/*
 * Lists five consent kinds as plain constants with no fields or behavior.
 */
package com.dorrarex.uikit2.components.gdpr;

public enum ConsentType {
    LicenseAgreement,
    PrivacyPolicy,
    KsnFunctional,
    KsnMarketing,
    CallFilter
}
