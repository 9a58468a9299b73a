/*
 * Wraps a native checker built from registry byte arrays. It hashes a package file and then either
 * looks the hash up or verifies a signature against it. create allows at most one live instance: a
 * second caller blocks until close clears the current one. close releases the native object and
 * wakes any waiting creators.
 */
package com.dorrarex.components.updater;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;
import java.io.InputStream;

@NotObfuscated
public final class SignatureChecker {
    private final static Object lock = new Object();
    private static volatile SignatureChecker instance;
    @NotObfuscated
    private volatile long mNativePtr;

    private SignatureChecker(byte[][] registry) {
        if (registry == null) {
            throw new IllegalArgumentException("Registries cannot be Null");
        }
        construct(registry);
    }

    private native void construct(byte[][] registries);

    private native void destroy();

    public static SignatureChecker create(byte[][] registry) {
        synchronized (lock) {
            // Loops because wait can return on any notify or spuriously; an interrupt is swallowed
            // and the wait continues.
            while (instance != null) {
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
            instance = new SignatureChecker(registry);
            return instance;
        }
    }

    public void close() {
        if (mNativePtr != 0) {
            destroy();
            mNativePtr = 0;
        }

        synchronized (lock) {
            if (instance == this) {
                instance = null;
                lock.notifyAll();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public native byte[] calculateHash(String filePath, InputStream inputStream) throws IOException;

    public native boolean findHash(byte[] hash);

    public native boolean verifySignature(String signatureFilePath, byte[] fileHash);

    public boolean findFileInRegistries(String packageFile, InputStream is) throws IOException {
        byte[] computedHashData = calculateHash(packageFile, is);
        boolean isFound = findHash(computedHashData);
        return isFound;
    }
}
