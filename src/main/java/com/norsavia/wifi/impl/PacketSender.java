package com.norsavia.wifi.impl;

import java.io.IOException;

/**
 * Sends reputation requests and statistics; DelayedPacketSender wraps another instance.
 */
interface PacketSender {
    ReputationRequestResult sendRequest(ReputationRequestPacket request) throws IOException;
    boolean sendStatistics(StatPacket packet);
}
