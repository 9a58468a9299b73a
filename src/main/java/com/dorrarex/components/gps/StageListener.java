package com.dorrarex.components.gps;

import android.location.Location;

/**
 * Stages of one listening session of a {@link GpsService}.
 */
public interface StageListener {

    /**
     * Called once the location listener is subscribed to all requested providers.
     */
    void onAfterSubscribe();

    void onBestLocation(Location location);

    /**
     * Called when the session ends.
     *
     * @return true when the session was handled
     */
    boolean onFinish();
}
