/*
 * Checked exception with only a no-argument constructor, so no message or cause.
 */
package com.dorrarex.whocalls.feature.referrer.domain.error;

public final class ParseActivationCodeException extends Exception {
}
