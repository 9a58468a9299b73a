/*
 * Sends a packet's five typed arrays, together with a native handle from the shared service
 * locator, to native methods that send either a reputation request or a statistics report.
 */
package com.norsavia.wifi.impl;

import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;

public class PacketSenderImpl implements PacketSender {

    @Override
    public ReputationRequestResult sendRequest(ReputationRequestPacket packet) throws IOException {
        return sendRequest(ServiceLocator.getInstance().getNativePointer(), packet.getBooleanData(), packet.getIntData(), packet.getLongData(), packet.getStringData(), packet.getByteData());
    }

    @Override
    public boolean sendStatistics(StatPacket packet) {
        return sendStatistics(ServiceLocator.getInstance().getNativePointer(), packet.getBooleanData(), packet.getIntData(), packet.getLongData(), packet.getStringData(), packet.getByteData());
    }

    /**
     * The parameter order and types form the native method signature, so reordering or retyping
     * them here breaks the binding to the native code.
     */
    private native ReputationRequestResult sendRequest(long n, boolean[] booleanData,int[] intData,long[] longData,String[] stringData,byte[][] byteData);

    private native boolean sendStatistics(long n, boolean[] booleanData,int[] intData,long[] longData,String[] stringData,byte[][] byteData);
}
