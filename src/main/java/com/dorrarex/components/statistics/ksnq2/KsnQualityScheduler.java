/*
 * Triggers a native statistics send from two sources: a repeating alarm and network-state
 * callbacks. start registers this listener and schedules the alarm from the shared
 * KsnQualityState. Each alarm or connected-network event then measures the time since the state's
 * last time and sends only when that exceeds the period. After a send, the last time is set to now
 * and reset is called.
 */
package com.dorrarex.components.statistics.ksnq2;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import unnamed.NetworkMonitor;

public final class KsnQualityScheduler implements NetworkMonitor.StateListener {
    private static final long retryDelay = TimeUnit.SECONDS.toMillis(2);
    private final Context context;
    private final KsnQualitySender sender;
    private final long statisticsId;
    private final NetworkMonitor networkMonitor;
    private final KsnQualityState state;
    private final long threshold;
    private final long period;
    private final AlarmScheduler scheduler;

    public interface AlarmScheduler {
        boolean schedule(Context paramContext, long paramLong1, long paramLong2, Intent paramIntent);
    }

    public KsnQualityScheduler(Context ctx, KsnQualitySender sender, long statisticsId, NetworkMonitor networkMonitor, KsnQualityState state, long threshold, long period, AlarmScheduler scheduler) {
        this.context = ctx;
        this.sender = sender;
        this.statisticsId = statisticsId;
        this.networkMonitor = networkMonitor;
        this.state = state;
        this.threshold = threshold;
        this.period = period;
        this.scheduler = scheduler;
    }

    /**
     * Picks the first alarm time starting from now plus a two-second margin. If that value minus
     * getInterval is below threshold, a retry waits out the shortfall. Otherwise the alarm lands
     * one period after the last time: with a 24 h period and a last time 10 h ago, it fires at now
     * + 2 s + 14 h.
     */
    private void scheduleNext(Context ctx, KsnQualityState state) {
        long timeFromLastLoopTime;
        long currentTime = System.currentTimeMillis() + retryDelay;
        long lastTime = state.getLastTime();
        if (lastTime > 0L) {
            timeFromLastLoopTime = currentTime - lastTime;
        } else {
            timeFromLastLoopTime = 0L;
        }
        long elapsed = currentTime - state.getInterval();
        if (elapsed < this.threshold) {
            scheduleRetry(ctx, elapsed, this.threshold, state.createIntent(ctx));
        } else {
            // A negative gap counts as 0 and a long gap is capped at one period, so nextTime is
            // never earlier than the margin-adjusted now.
            long timeFromLastLoopTimeNew = timeFromLastLoopTime >= 0 ? Math.min(timeFromLastLoopTime, this.period) : 0L;
            long nextTime = currentTime + this.period - timeFromLastLoopTimeNew;
            Intent intent = state.createIntent(ctx);
            this.scheduler.schedule(ctx, nextTime, this.period, intent);
        }
    }

    private void scheduleRetry(Context ctx, long elapsed, long threshold, Intent intent) {
        long nextTime = System.currentTimeMillis() + retryDelay + (threshold - elapsed);
        this.scheduler.schedule(ctx, nextTime, this.period, intent);
    }

    @Override
    public void onStateChanged(NetworkMonitor.NetworkState state) {
        if (state == NetworkMonitor.NetworkState.ConnectedWIFI || state == NetworkMonitor.NetworkState.ConnectedMobile) {
            long currentTimeFromLoop = System.currentTimeMillis();
            long timeFromLastLoop = currentTimeFromLoop - this.state.getLastTime();
            // A stored time of 0 gives a huge gap and so sends at once. A negative gap means the
            // stored time is ahead of the clock; it is rewritten to now without sending, so the
            // next send waits a full period.
            if (timeFromLastLoop > period) {
                sender.send(statisticsId);
                this.state.setLastTime(currentTimeFromLoop);
                this.state.reset();
            } else if (timeFromLastLoop < 0L) {
                this.state.setLastTime(currentTimeFromLoop);
                this.state.reset();
            }
        }

    }

    public void refresh() {
        this.onStateChanged(this.networkMonitor.getState());
    }

    /**
     * The repeating alarm runs the same send check.
     */
    public void onAlarmReceived(Context ctx) {
        refresh();
    }

    public void start() {
        networkMonitor.addStateListener(this);
        this.scheduleNext(this.context, this.state);
    }
}
