/*
 * Wraps another PacketSender. Reputation requests pass straight through. Statistics packets
 * arriving while neither Wi-Fi nor mobile data is connected are queued. When the network state
 * notifier reports either connected state, the queued packets are handed to the wrapped sender in
 * arrival order.
 */
package com.norsavia.wifi.impl;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface;
import com.norsavia.impl.NetworkStateNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DelayedPacketSender implements PacketSender, NetworkStateNotifierInterface.Listener {
    private final PacketSender mWrappedSender;
    private final NetworkStateNotifier mNetworkStateNotifier;

    /**
     * Packets waiting for connectivity, appended in the order sendStatistics received them.
     */
    private final List<StatPacket> mDelayedStatPackets = new ArrayList<>();

    @Override
    public void onConnectionStateChanged(NetworkStateNotifierInterface.NetworkState state) {
        if (NetworkStateNotifierInterface.NetworkState.ConnectedWIFI.equals(state) ||
                NetworkStateNotifierInterface.NetworkState.ConnectedMobile.equals(state)) {
            for (StatPacket pack : mDelayedStatPackets) {
                // The wrapped sender's return value is ignored; each packet is removed from the
                // queue by the clear below, whether or not it was delivered.
                mWrappedSender.sendStatistics(pack);
            }

            mDelayedStatPackets.clear();
        }
    }

    DelayedPacketSender(PacketSender wrappedSender, NetworkStateNotifier networkStateNotifier) {
        mWrappedSender = wrappedSender;
        mNetworkStateNotifier = networkStateNotifier;

        // Registers itself at construction, so queued packets are flushed from the first
        // connection change on.
        mNetworkStateNotifier.addListener(this);
    }

    @Override
    public ReputationRequestResult sendRequest(ReputationRequestPacket packet) throws IOException {
        return mWrappedSender.sendRequest(packet);
    }

    @Override
    public boolean sendStatistics(StatPacket packet) {
        NetworkStateNotifierInterface.NetworkState state = mNetworkStateNotifier.getNetworkState();

        if (NetworkStateNotifierInterface.NetworkState.ConnectedWIFI.equals(state) ||
                NetworkStateNotifierInterface.NetworkState.ConnectedMobile.equals(state)) {
            //can send right now
            return mWrappedSender.sendStatistics(packet);
        } else {
            //can't send right now, store it for later
            mDelayedStatPackets.add(packet);
            // True here means the packet was queued, not delivered.
            return true;
        }
    }
}
