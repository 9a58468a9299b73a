package com.norsavia;

/**
 * Initialization process listener.
 *
 */
public interface InitListener {

    /**
     * Callback that is called when state of component initialization process is changed.
     *
     * @param state State of SDK.
     */
    void onStateChanged(SdkInitState state);
}
