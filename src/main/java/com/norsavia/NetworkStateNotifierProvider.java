/*
 * A lazily created process-wide singleton that holds the notifier creators and hands out the
 * network-state notifier from the first one.
 */
package com.norsavia;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.impl.NetworkStateNotifier;

import java.util.List;

import com.norsavia.networkstatenotifiers.NetworkStateNotifierCreator;

@NotObfuscated
public final class NetworkStateNotifierProvider {

    private final List<NetworkStateNotifierCreator> notifierHandlers;
    /**
     * volatile makes the double-checked locking in getInstance safe: other threads never see a
     * partly built instance.
     */
    private static volatile NetworkStateNotifierProvider instance;

    private NetworkStateNotifierProvider() {
        notifierHandlers = new NetworkNotifierListFactory().createNetworkNotifiers();
    }

    public static NetworkStateNotifierProvider getInstance() {
        // Reads the volatile field once into a local so that the fast path costs a single volatile
        // read.
        NetworkStateNotifierProvider localInstance = instance;
        if (localInstance == null) {
            synchronized (NetworkStateNotifierProvider.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new NetworkStateNotifierProvider();
                }
            }
        }

        return localInstance;
    }

    public NetworkStateNotifier getNetworkStateNotifier() {
        // Only index 0 is used; an empty creator list would throw IndexOutOfBoundsException, but
        // the factory always adds one creator.
        return notifierHandlers.get(0).getNetworkStateNotifier();
    }

}
