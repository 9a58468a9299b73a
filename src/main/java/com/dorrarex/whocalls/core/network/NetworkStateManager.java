/*
 * Reports connectivity as one of three states; ConnectivityChecks.isOnline counts both Wi-Fi and
 * mobile as online and reads only getConnectionState, never isConnected.
 */
package com.dorrarex.whocalls.core.network;

public interface NetworkStateManager {
    boolean isConnected();

    ConnectionState getConnectionState();

    enum ConnectionState {Disconnected, ConnectedWiFi, ConnectedMobile}

    final class ConnectivityChecks {
        public static boolean isOnline(NetworkStateManager networkState) {
            return networkState.getConnectionState() != ConnectionState.Disconnected;
        }
    }
}
