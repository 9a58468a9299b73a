/*
 * Reports the current network state and notifies registered listeners when it changes.
 */
package unnamed;

public interface NetworkMonitor {
    void addStateListener(StateListener listener);

    NetworkState getState();

    void removeStateListener(StateListener listener);

    interface StateListener {
        void onStateChanged(NetworkState state);
    }

    enum NetworkState {
        Disconnected,
        ConnectedMobile,
        ConnectedWIFI;

        /**
         * Uses the declaration order, so Disconnected is 0, ConnectedMobile 1 and ConnectedWIFI 2;
         * reordering the constants changes these values.
         */
        public int getNativeIndex() {
            return ordinal();
        }
    }
}
