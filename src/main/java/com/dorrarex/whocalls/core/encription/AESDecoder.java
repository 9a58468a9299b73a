/*
 * Declares how an encrypted byte array is turned back into text, given a key and an initialization
 * vector as strings; the checked exceptions come from javax.crypto setup and decryption.
 */
package com.dorrarex.whocalls.core.encription;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface AESDecoder {
    String decrypt(byte[] input, String key, String iv)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
