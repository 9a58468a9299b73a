/*
 * Checked exception that carries no message or data, so callers can tell it apart only by its
 * type.
 */
package com.dorrarex.whocalls.feature.license.customization.purchasing.error;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public final class MobileConnectionException extends Exception {
}
