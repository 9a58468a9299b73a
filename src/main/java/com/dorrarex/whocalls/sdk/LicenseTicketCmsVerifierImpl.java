/*
 * Implements LicenseTicketCmsVerifier by passing both operations straight to static
 * LicenseActivator methods. unwrapTicket pulls the CMS bytes out of an activation ticket, and
 * verify checks such bytes against a set of emails and phones at a given validation time.
 */
package com.dorrarex.whocalls.sdk;

import com.norsavia.internal.activation.LicenseActivator;

public class LicenseTicketCmsVerifierImpl implements LicenseTicketCmsVerifier {

    LicenseTicketCmsVerifierImpl() {}

    @Override
    public boolean verify(final byte[] cms, final String[] argEmailsAndPhones, final long argValidationDate) {
        return LicenseActivator.verifyCms(
                cms,
                argEmailsAndPhones,
                argValidationDate);
    }

    @Override
    public byte[] unwrapTicket(final byte[] argActivationTicket) {
        return LicenseActivator.extractCms(argActivationTicket);
    }
}
