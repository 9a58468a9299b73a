/*
 * Decrypts a byte array with AES in CBC mode with PKCS5 padding and returns the plaintext as UTF-8
 * text. Each call builds its own Cipher, so an instance keeps no state between calls.
 */
package com.dorrarex.whocalls.core.encription;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

import com.dorrarex.components.utils.StringUtils;

public final class AESDecoderImpl implements AESDecoder {
    @Override
    public String decrypt(byte[] input, String key, String iv)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = StringUtils.hexToBytes(key);
        byte[] ivByte = StringUtils.hexToBytes(iv);
        SecretKeySpec skeySpec = new SecretKeySpec(data, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        int blockSize = cipher.getBlockSize();
        // The AES block size is 16, so only the first 16 IV bytes are used, and an IV shorter than
        // that makes IvParameterSpec throw IllegalArgumentException. A key that is not 16, 24 or
        // 32 bytes fails here with InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivByte, 0, blockSize));
        // Input whose length is not a multiple of 16 throws IllegalBlockSizeException, and a wrong
        // key or IV usually shows up as BadPaddingException.
        byte[] decrypted = cipher.doFinal(input);
        return new String(decrypted, Charsets.UTF_8);
    }
}
