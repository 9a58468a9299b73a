package com.norsavia.securestorage.file;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a password-protected file: a 16-byte salt, a 12-byte IV, then the content in AES-GCM
 * under a key derived from the password (PBKDF2, HMAC-SHA256). The password is checked when the
 * stream opens.
 */
public class CryptoFileInputStream extends FilterInputStream {
    private static final int SALT_SIZE = 16;
    private static final int IV_SIZE = 12;

    public CryptoFileInputStream(String path, String password) throws CryptoFileException, IOException {
        super(new ByteArrayInputStream(decrypt(Files.readAllBytes(Paths.get(path)), password)));
    }

    private static byte[] decrypt(byte[] data, String password) throws CryptoFileException {
        if (data.length < SALT_SIZE + IV_SIZE) {
            throw new CryptoFileException("Not a crypto file", null);
        }
        try {
            final byte[] salt = Arrays.copyOfRange(data, 0, SALT_SIZE);
            final byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(128, data, SALT_SIZE, IV_SIZE));
            return cipher.doFinal(data, SALT_SIZE + IV_SIZE, data.length - SALT_SIZE - IV_SIZE);
        } catch (GeneralSecurityException e) {
            throw new CryptoFileException("Wrong password or damaged file", e);
        }
    }
}
