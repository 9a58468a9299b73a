/*
 * Builds the list of network-state notifier creators read by NetworkStateNotifierProvider, which
 * uses only the first entry.
 */
package com.norsavia;

import java.util.ArrayList;
import java.util.List;

import com.dorrarex.whocalls.networkstatenotifiers.WcNetworkStateNotifierCreator;
import com.norsavia.networkstatenotifiers.NetworkStateNotifierCreator;

class NetworkNotifierListFactory {
    public List<NetworkStateNotifierCreator> createNetworkNotifiers() {
        final List<NetworkStateNotifierCreator> handlers = new ArrayList<>();
        handlers.add(new WcNetworkStateNotifierCreator());
        return handlers;
    }
}
