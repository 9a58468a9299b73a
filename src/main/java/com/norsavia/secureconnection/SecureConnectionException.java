/*
 * Checked IOException base that UntrustedCertificateException, UntrustedDnsException and
 * UntrustedUrlReputationException extend.
 */
package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.IOException;

@PublicAPI
public class SecureConnectionException extends IOException {
}
