package com.dorrarex.whocalls.feature.license.data.teligent;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Base exception for teligent purchase errors.
 */
@NotObfuscated
public class TeligentPurchaseException extends Exception {
}
