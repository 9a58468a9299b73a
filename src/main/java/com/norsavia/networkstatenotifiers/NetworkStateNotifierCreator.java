package com.norsavia.networkstatenotifiers;

import com.norsavia.impl.NetworkStateNotifier;

/**
 * Gives NetworkStateNotifierProvider the product's network state notifier.
 */
public interface NetworkStateNotifierCreator {

    NetworkStateNotifier getNetworkStateNotifier();
}
