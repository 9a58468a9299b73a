package com.norsavia.fingerprint;

import android.location.Location;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Receives the result of a location request.
 */
@PublicAPI
public interface LocationReceiver {

    void onSuccess(Location location);

    void onError(int errorCode);
}
