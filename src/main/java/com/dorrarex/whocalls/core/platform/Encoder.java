/*
 * Turns a string into an encoded string; EncoderImpl uses Base64.
 */
package com.dorrarex.whocalls.core.platform;

public interface Encoder {
    String encode(String source);
}
