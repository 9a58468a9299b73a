/*
 * Turns an integer verdict code and an array of raw address byte arrays into a Verdict plus one
 * textual IP address per array; construction fails on an unknown code or a malformed address.
 */
package com.norsavia.dnschecker.impl;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.net.InetAddress;
import java.net.UnknownHostException;

import unnamed.Verdict;

@NotObfuscated
 class DnsCheckNativeResult {
    private final Verdict verdict;
    private final String[] addresses;

    @NotObfuscated
    DnsCheckNativeResult(int verdict, byte[][] addrs) throws UnknownHostException {
        this.verdict = verdictFromCode(verdict);

        addresses = new String[addrs.length];
        // InetAddress.getByAddress accepts only 4-byte (IPv4) or 16-byte (IPv6) arrays, and any
        // other length throws UnknownHostException out of the constructor.
        for (int i = 0; i < addrs.length; i++)
            addresses[i] = InetAddress.getByAddress(addrs[i]).getHostAddress();
    }

    /**
     * Codes 0 to 3 map to Unknown, Untrusted, Trusted and Partial; any other value, such as 4 or
     * -1, throws IllegalArgumentException.
     */
    private Verdict verdictFromCode(int code) {
        switch (code) {
            case 0:
                return Verdict.Unknown;

            case 1:
                return Verdict.Untrusted;

            case 2:
                return Verdict.Trusted;

            case 3:
                return Verdict.Partial;

            default:
                throw new IllegalArgumentException("Unknown native verdict code: " + code);
        }
    }
}
