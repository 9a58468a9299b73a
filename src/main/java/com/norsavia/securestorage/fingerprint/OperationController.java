package com.norsavia.securestorage.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Defines control methods of the fingerprint input process
 */
@PublicAPI
public interface OperationController
{
    /**
     * Allows Aborting of fingerprint input process
     * Called from a user interface, through the use of a button or the Back key
     */
    void cancelOperation();
}
