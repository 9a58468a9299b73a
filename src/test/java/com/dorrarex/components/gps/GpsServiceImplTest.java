package com.dorrarex.components.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dorrarex.components.gps.impl.GpsServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpsServiceImplTest {

    private final List<String> events = new ArrayList<>();

    private final LocationListener listener = new LocationListener() {
        @Override public void onLocationChanged(Location location) { events.add("location " + location.getProvider()); }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { events.add("disabled " + provider); }
    };

    private final StageListener stages = new StageListener() {
        @Override public void onAfterSubscribe() { events.add("subscribed"); }
        @Override public void onBestLocation(Location location) { }
        @Override public boolean onFinish() { events.add("finished"); return true; }
    };

    @Test
    public void sessionDeliversUpdatesOfEnabledProvidersUntilStopped() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = context.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GpsService service = new GpsServiceImpl(context);

        service.startListening(GpsService.PROVIDER_ALL, listener, 0, 0, stages);
        shadowOf(manager).simulateLocation(new Location(LocationManager.NETWORK_PROVIDER));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        service.stopListening();
        service.stopListening();

        assertEquals("[disabled gps, subscribed, location network, finished]", events.toString());
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }
}
