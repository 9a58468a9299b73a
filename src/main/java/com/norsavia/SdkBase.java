package com.norsavia;

import android.content.Context;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.impl.SdkBaseImpl;

import java.io.File;
import java.io.IOException;

/**
 * Kaspersky SDK base functionality.
 */
@NotObfuscated
public final class SdkBase {

    /**
     * Not volatile; it is read and written only inside synchronized init.
     */
    private static boolean initWithoutBases = false;
    private static volatile boolean initialized = false;

    /**
     * Get Context of SDK.
     *
     * @return Context of SDK
     *
     */
    public static Context getContext() {
        return SdkBaseImpl.getInstance().getContext();
    }

    /**
     * Return the path to the bases folder.
     *
     * @return The instance of File
     *
     */
    public static File getPathToBases() {
        return SdkBaseImpl.getInstance().getPathToBases();
    }

    /**
     * Initialise SDK base functionality.
     *
     * @param context  Context of SDK
     * @param pathToBases The path to the folder with anti-virus bases
     * @throws IOException I/O error occurs
     *
     */
    public static synchronized void init(Context context, File pathToBases) throws IOException {
        // Initializing with bases after an init without them is not allowed
        if (initWithoutBases && (pathToBases != null)) {
            // Once any call passes null bases, every later call with bases throws, even if the
            // earlier init succeeded. Bases first and null later is allowed.
            throw new IllegalStateException("KAV SDK should be inited prior to AT SDK or WH SDK");
        }

        if (pathToBases == null) {
            initWithoutBases = true;
        }

        // Only the first successful call reaches the holder; later contexts and paths are ignored.
        // initialized is set after holder init, so an IOException allows a retry, but
        // initWithoutBases is already set by then.
        if (!initialized) {
            SdkBaseImpl.getInstance().init(context, pathToBases);
            initialized = true;
        }
    }

    /**
     * Returns true if SdkBase.init is successfully called. False is returned otherwise.
     *
     * @return true if SdkBase.init is successfully called.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    private SdkBase() {
    }
}
