package com.dorrarex.components.gps.impl;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.dorrarex.components.gps.GpsService;
import com.dorrarex.components.gps.StageListener;

/**
 * {@link GpsService} on the system {@link LocationManager}; updates arrive on the main looper.
 */
public final class GpsServiceImpl implements GpsService {

    private final LocationManager mLocationManager;
    private LocationListener mListener;
    private StageListener mStageListener;

    public GpsServiceImpl(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public synchronized void startListening(int providers, LocationListener listener, int minDistanceMeters,
                                            int minTimeMs, StageListener stageListener) {
        stopListening();
        mListener = listener;
        mStageListener = stageListener;
        if ((providers & PROVIDER_GPS) != 0) {
            subscribe(LocationManager.GPS_PROVIDER, listener, minDistanceMeters, minTimeMs);
        }
        // A provider found off may end the session at once (the listener stops it).
        if ((providers & PROVIDER_NETWORK) != 0 && mListener == listener) {
            subscribe(LocationManager.NETWORK_PROVIDER, listener, minDistanceMeters, minTimeMs);
        }
        if (mListener == listener) {
            stageListener.onAfterSubscribe();
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void subscribe(String provider, LocationListener listener, int minDistanceMeters, int minTimeMs) {
        try {
            if (!mLocationManager.isProviderEnabled(provider)) {
                listener.onProviderDisabled(provider);
                return;
            }
            mLocationManager.requestLocationUpdates(provider, minTimeMs, minDistanceMeters, listener,
                    Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission for the provider, or the device lacks it: it cannot deliver.
            listener.onProviderDisabled(provider);
        }
    }

    @Override
    public synchronized void stopListening() {
        if (mListener == null) {
            return;
        }
        LocationListener listener = mListener;
        StageListener stageListener = mStageListener;
        mListener = null;
        mStageListener = null;
        mLocationManager.removeUpdates(listener);
        stageListener.onFinish();
    }
}
