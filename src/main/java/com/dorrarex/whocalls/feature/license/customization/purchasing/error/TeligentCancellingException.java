/*
 * Empty checked exception with no message or fields, so callers can identify it only by its type.
 */
package com.dorrarex.whocalls.feature.license.customization.purchasing.error;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public final class TeligentCancellingException extends Exception {
}
