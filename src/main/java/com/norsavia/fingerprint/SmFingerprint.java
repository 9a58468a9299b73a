package com.norsavia.fingerprint;

import android.content.Context;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.license.SdkLicenseViolationException;

/**
 * Contains device fingerprint.
 */
@PublicAPI
public final class SmFingerprint {

    /**
     * Every public call delegates unchanged to this implementation.
     */
    private final SmFingerprintImpl mImpl;

    public SmFingerprint(final Context context) throws SdkLicenseViolationException {
        mImpl = new SmFingerprintImpl(context);
    }

    /**
     * Has no effect when no request is running.
     */
    public void cancelLocationRequest() {
        mImpl.cancelLocationRequest();
    }

    /**
     * Gets dynamic part of fingerprint.
     *
     * @return Device fingerprint
     */
    public FingerprintNotPersistentProperties getNotPersistentProperties() {
        return mImpl.getNotPersistentProperties();
    }

    /**
     * Gets persistent part of fingerprint.
     *
     * @return Device fingerprint
     */
    public FingerprintPersistentProperties getPersistentProperties() {
        return mImpl.getPersistentProperties();
    }

    public boolean isLocationRequestRunning() {
        return mImpl.isRunning();
    }

    /**
     * Get Location.
     *
     * @param resultListener    Receiver for result of the request
     * @param providers              Location providers which will be used to retrieve location
     * @throws SecurityException Raised if SDK has no permission to access location
     */
    public void requestLocation(final LocationReceiver resultListener, final LocationProviders providers) {
        // Also throws IllegalStateException while an earlier request is still running, so call
        // cancelLocationRequest first.
        mImpl.requestLocation(resultListener, providers);
    }
}
