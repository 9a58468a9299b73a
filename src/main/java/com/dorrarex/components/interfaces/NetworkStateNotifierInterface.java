package com.dorrarex.components.interfaces;

/**
 * Network connection state as reported by the network state notifiers.
 */
public interface NetworkStateNotifierInterface {

    enum NetworkState {
        Disconnected,
        ConnectedMobile,
        ConnectedWIFI
    }

    interface Listener {
        void onConnectionStateChanged(NetworkState state);
    }
}
