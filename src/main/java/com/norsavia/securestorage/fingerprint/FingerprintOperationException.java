package com.norsavia.securestorage.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * An exception that is thrown when any of operations with fingerprint failed.
 */
@PublicAPI
public final class FingerprintOperationException extends Exception {
}
