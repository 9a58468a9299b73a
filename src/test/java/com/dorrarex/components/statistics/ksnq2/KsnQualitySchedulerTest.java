package com.dorrarex.components.statistics.ksnq2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkMonitor;

public class KsnQualitySchedulerTest {

    private static final long PERIOD = 60_000L;

    private final List<Long> sent = new ArrayList<>();
    private final KsnQualitySender sender = new KsnQualitySender() {
        @Override
        public void send(long processHandle) {
            sent.add(processHandle);
        }
    };

    private static final class State implements KsnQualityState {
        long lastTime;
        int resets;

        @Override public void setLastTime(long lastTime) { this.lastTime = lastTime; }
        @Override public long getLastTime() { return lastTime; }
        @Override public long getInterval() { return 0; }
        @Override public void reset() { resets++; }
        @Override public Intent createIntent(Context context) { return null; }
    }

    private KsnQualityScheduler scheduler(State state) {
        return new KsnQualityScheduler(null, sender, 42L, null, state, 0, PERIOD, null);
    }

    @Test
    public void sendsOncePerPeriodOnlyWhenConnected() {
        State state = new State();
        state.lastTime = System.currentTimeMillis() - 2 * PERIOD;
        KsnQualityScheduler scheduler = scheduler(state);

        scheduler.onStateChanged(NetworkMonitor.NetworkState.Disconnected);
        assertTrue(sent.isEmpty());

        scheduler.onStateChanged(NetworkMonitor.NetworkState.ConnectedMobile);
        assertEquals(1, sent.size());
        assertEquals(42L, (long) sent.get(0));
        assertEquals(1, state.resets);

        // Within the same period a new connection sends nothing.
        scheduler.onStateChanged(NetworkMonitor.NetworkState.ConnectedWIFI);
        assertEquals(1, sent.size());
    }

    @Test
    public void clockMovedBackRestartsTimingWithoutSending() {
        State state = new State();
        long future = System.currentTimeMillis() + PERIOD;
        state.lastTime = future;

        scheduler(state).onStateChanged(NetworkMonitor.NetworkState.ConnectedWIFI);

        assertTrue(sent.isEmpty());
        assertEquals(1, state.resets);
        assertTrue(state.lastTime < future);
    }
}
