package com.norsavia;

/**
 * Represents state of SDK initialization process.
 *
 */
public enum SdkInitState {
    /**
     * Native part is initialized.
     */
    NativeInited
}
