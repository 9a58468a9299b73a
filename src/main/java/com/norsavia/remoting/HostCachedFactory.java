package com.norsavia.remoting;

/**
 * One process-wide host, made on first use.
 */
public final class HostCachedFactory {
    private static Host sHost;

    private HostCachedFactory() {
    }

    public static synchronized Host getHost() {
        if (sHost == null) {
            sHost = new Host();
        }
        return sHost;
    }
}
