package com.norsavia.wifi.impl;

/**
 * This class is to operate with native wifi reputation request packet data.
 * It derives all methods from {@link BasePacket}
 */
final class ReputationRequestPacket extends BasePacket {

    private static final long serialVersionUID = 1L;

    /**
     * Both constructors defer entirely to BasePacket; this class adds no fields of its own.
     */
    ReputationRequestPacket() {
        super();
    }

    ReputationRequestPacket(final InfoProvider provider) {
        super(provider);
    }
}
