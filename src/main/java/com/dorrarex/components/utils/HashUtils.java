/*
 * Small hashing helpers: a multiply-by-37 hash combiner, message digests with a native SHA-256
 * fallback, and a CRC-16 checksum.
 */
package com.dorrarex.components.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    private static int scaleHash(int hash) {
        return hash * 37;
    }

    /**
     * Computes hash1 * 37 + hash2 with int wraparound, so combineHash(2, 5) is 79, and swapping
     * the arguments changes the result.
     */
    public static int combineHash(int hash1, int hash2) {
        return scaleHash(hash1) + hash2;
    }

    public static byte[] digestString(String data, String algorithm) {
        // Encodes with the platform default charset, so the same string can hash differently where
        // that charset differs.
        return digest2(data.getBytes(Charset.defaultCharset()), algorithm);
    }

    public static byte[] digest2(byte[] data, String algorithm) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
             return md.digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Only SHA-256, matched case-insensitively, has a fallback; any other missing
            // algorithm becomes a RuntimeException.
            if (!algorithm.equalsIgnoreCase("sha-256")) {
                throw new RuntimeException(e);
            }
            return calculateSha256(data);
        }
    }

    /**
     * CRC-16/ARC (polynomial 0x8005 reflected, initial value 0) of the data.
     */
    public static long calcCrc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // Masking keeps a negative byte from sign-extending, so the register stays within 16
            // bits and the result lies in 0 to 0xFFFF.
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    private static native byte[] calculateSha256(byte[] data);
}
