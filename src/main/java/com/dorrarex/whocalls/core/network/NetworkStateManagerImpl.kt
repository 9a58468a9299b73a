/*
 * Adapts the platform network notifier to this app's NetworkStateManager interface, translating
 * each notifier state into the matching ConnectionState value.
 */
package com.dorrarex.whocalls.core.network

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface
import com.norsavia.NetworkStateNotifierProvider

import javax.inject.Inject

class NetworkStateManagerImpl @Inject constructor() : NetworkStateManager {
    /**
     * The when has no else branch, so adding a notifier state without a mapping here stops
     * compilation.
     */
    private fun NetworkStateNotifierInterface.NetworkState.map() = when (this) {
        NetworkStateNotifierInterface.NetworkState.Disconnected -> NetworkStateManager.ConnectionState.Disconnected
        NetworkStateNotifierInterface.NetworkState.ConnectedMobile -> NetworkStateManager.ConnectionState.ConnectedMobile
        NetworkStateNotifierInterface.NetworkState.ConnectedWIFI -> NetworkStateManager.ConnectionState.ConnectedWiFi
    }

    /**
     * Reads the current state from the shared provider instance at each call, not a cached value.
     */
    override fun getConnectionState() = NetworkStateNotifierProvider.getInstance().networkStateNotifier
            .networkState.map()

    /**
     * Delegates to the shared ConnectivityChecks helper, passing this manager in.
     */
    override fun isConnected() = NetworkStateManager.ConnectivityChecks.isOnline(this)
}
