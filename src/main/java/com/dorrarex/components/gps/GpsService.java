package com.dorrarex.components.gps;

import android.location.LocationListener;

/**
 * Delivers location updates of the requested providers to a listener.
 */
public interface GpsService {

    /** Provider bit of the GPS provider. */
    int PROVIDER_GPS = 1;
    /** Provider bit of the network provider. */
    int PROVIDER_NETWORK = 2;
    /** Both providers. */
    int PROVIDER_ALL = PROVIDER_GPS | PROVIDER_NETWORK;

    /**
     * Starts a session; a running session is stopped first.
     *
     * @param providers          OR of the PROVIDER_* bits
     * @param listener           receives the updates of the providers
     * @param minDistanceMeters  minimum distance between updates
     * @param minTimeMs          minimum time between updates
     * @param stageListener      told when the session is subscribed and when it ends
     */
    void startListening(int providers, LocationListener listener, int minDistanceMeters, int minTimeMs,
                        StageListener stageListener);

    /**
     * Ends the running session, if any.
     */
    void stopListening();
}
