package com.norsavia.securestorage.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Provide notification of fingerprint input process
 */
@PublicAPI
public interface FingerprintOperationObserver
{
    /**
     * Called when fingerprint entry has started
     * Provide access to abort operation from your code
     * @param controller Controller that allows you to manage the operation of fingerprint input
     */
    void onFingerprintInputStart(OperationController controller);
    /**
     * Called when fingerprint input has finished or since the operation was canceled programmatically
     */
    void onFingerprintInputStop();
}
