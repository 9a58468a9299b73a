package com.norsavia.remoting;

import android.content.Context;

/**
 * The name of the engine's local socket, one per application.
 */
public class SocketAddressResolver {
    private final String mServerSocketAddress;

    public SocketAddressResolver(Context context) {
        mServerSocketAddress = context.getPackageName() + ".sdk_engine";
    }

    public String getServerSocketAddress() {
        return mServerSocketAddress;
    }
}
