/*
 * Turns time zone change broadcasts into Unit events on a PublishSubject, registering the receiver
 * each time observe is called and unregistering it on stop.
 */
package com.dorrarex.whocalls.core.platform.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

import kotlin.Unit;

import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

public class TimeZoneEventDriver implements EventSource<Unit> {

    private final Context context;

    /**
     * Shared by every subscriber; each observe call returns this same object.
     */
    private final Subject<Unit> events = PublishSubject.create();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast emits one Unit, and because a PublishSubject does not replay,
            // subscribers see only events sent after they subscribe.
            events.onNext(Unit.INSTANCE);
        }
    };

    public TimeZoneEventDriver(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Unit> observe() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
        return events;
    }


    @Override
    public void stop() {
        context.unregisterReceiver(receiver);
    }
}
