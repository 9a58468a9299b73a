/*
 * Java front end for a native key-value database: the constructor opens it and keeps the returned
 * handle, lookups by string or long key return the stored bytes wrapped in a ByteBuffer or null
 * when the native call returns none, and release frees the native side.
 */
package com.dorrarex.whocalls.impl;

import java.nio.ByteBuffer;

public class KeyValueStorage {
    private final int handle;

    public KeyValueStorage(String databasePath, String databaseName) throws KeyValueStorageInitException {
        handle = nativeInit(databasePath, databaseName);
        // A handle of -1 marks a failed open, so construction throws instead of producing an
        // object with an unusable handle.
        if(handle == -1){
            throw new KeyValueStorageInitException();
        }
    }

    private native int nativeInit(String databasePath, String databaseName);
    private native byte[] nativeGetWithStringKey(int handle, String key);
    private native byte[] nativeGetWithLongKey(int handle, long key);
    private native void nativeRelease(int handle);

    public void release() {
        nativeRelease(handle);
    }

    public ByteBuffer getByStringKey(String key){
        byte[] result = nativeGetWithStringKey(handle, key);
        return result != null? ByteBuffer.wrap(result) : null;
    }

    public ByteBuffer getByLongKey(long key){
        byte[] result = nativeGetWithLongKey(handle, key);
        return result != null? ByteBuffer.wrap(result) : null;
    }
}
