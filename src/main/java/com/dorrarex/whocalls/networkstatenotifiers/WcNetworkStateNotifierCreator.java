/*
 * Supplies the NetworkStateNotifierProvider with a NetworkStateNotifier built from the application
 * context and the native handle of the ServiceLocator singleton. The notifier is created on first
 * request and reused afterwards.
 */
package com.dorrarex.whocalls.networkstatenotifiers;

import com.dorrarex.whocalls.impl.Utils;
import com.norsavia.NetworkStateNotifierProvider;
import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.networkstatenotifiers.NetworkStateNotifierCreator;
import com.evvania.ksn.locator.ServiceLocator;

import kaspersky.com.annotations.SdkHandler;

@SdkHandler(baseInterface = NetworkStateNotifierCreator.class, classToInject = NetworkStateNotifierProvider.class)
public class WcNetworkStateNotifierCreator implements NetworkStateNotifierCreator {
    private NetworkStateNotifier mNotifier;

    @Override
    public NetworkStateNotifier getNetworkStateNotifier() {
        // Created lazily on the first call; the native handle is read only at that moment, and
        // later calls return the same object.
        if (mNotifier == null) {
            mNotifier = NetworkStateNotifier.newInstance(Utils.getApplicationContext(), ServiceLocator.getInstance().getNativeHandle());
        }

        return mNotifier;
    }
}
