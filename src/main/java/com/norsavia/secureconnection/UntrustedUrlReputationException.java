/*
 * Adds no fields or message; catching SecureConnectionException also covers it.
 */
package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public class UntrustedUrlReputationException extends SecureConnectionException {
}
