/*
 * Turns system broadcasts for time, date and time zone changes into Unit events on a shared
 * PublishSubject. The first observe call registers the receiver, and later calls only return the
 * same stream until stop unregisters it. After stop, the next observe registers again. Subscribers
 * receive only broadcasts that arrive after they subscribe.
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

public class TimeEventDriver implements EventSource<Unit> {

    private final Context context;

    private final Subject<Unit> events = PublishSubject.create();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            events.onNext(Unit.INSTANCE);
        }
    };

    private boolean started;

    TimeEventDriver(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Unit> observe() {
        // Locking on the receiver keeps the started flag and the registration in step when observe
        // and stop run on different threads.
        synchronized (receiver) {
            if (!started) {
                started = true;
                IntentFilter f = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
                f.addAction(Intent.ACTION_TIME_CHANGED);
                f.addAction(Intent.ACTION_DATE_CHANGED);
                context.registerReceiver(receiver, f);
            }
        }
        return events;
    }

    @Override
    public void stop() {
        synchronized (receiver) {
            if (started) {
                context.unregisterReceiver(receiver);
                started = false;
            }
        }
    }

}
