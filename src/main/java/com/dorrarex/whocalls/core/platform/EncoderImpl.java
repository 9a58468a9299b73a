/*
 * Encodes a string as Base64 of its UTF-8 bytes with no line breaks, so "abc" becomes "YWJj".
 */
package com.dorrarex.whocalls.core.platform;

import android.util.Base64;

import kotlin.text.Charsets;

public final class EncoderImpl implements Encoder {

    @Override
    public String encode(String source) {
        return Base64.encodeToString(source.getBytes(Charsets.UTF_8), Base64.NO_WRAP);
    }
}
