package com.norsavia.securestorage.file;

/**
 * A crypto file that cannot be opened with the given password or is not a crypto file.
 */
public class CryptoFileException extends Exception {

    public CryptoFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
