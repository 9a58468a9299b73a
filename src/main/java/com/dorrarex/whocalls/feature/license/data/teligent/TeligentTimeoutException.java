package com.dorrarex.whocalls.feature.license.data.teligent;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Exception thrown when teligent request is timeout.
 */
@NotObfuscated
public final class TeligentTimeoutException extends Exception {
}
