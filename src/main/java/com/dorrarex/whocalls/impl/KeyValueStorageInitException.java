package com.dorrarex.whocalls.impl;

/**
 * The native key-value storage of the offline database could not be opened.
 */
public class KeyValueStorageInitException extends Exception {
    public KeyValueStorageInitException() {
        super("Key-value storage initialization failed");
    }
}
