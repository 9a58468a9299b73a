package com.dorrarex.whocalls.sdk;

public interface LicenseTicketCmsVerifier {
    /**
     * Returns the decoded content of the CMS object.
     *
     * @param cmsBytes Base64-decoded CMS object
     * @return decoded CMS object
     */
    byte[] unwrapTicket(byte[] cmsBytes);

    /**
     * Takes the same Base64-decoded CMS bytes as unwrapTicket.
     */
    boolean verify(byte[] cmsBytes, String[] pemCertificates, long crlTimestamp);
}
