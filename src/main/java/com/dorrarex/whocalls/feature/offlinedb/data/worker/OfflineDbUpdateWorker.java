/*
 * Job worker that runs the offline database download through OfflineDbUpdateService and returns
 * the service's result as its own. execute binds to the service, creating it if needed. It starts
 * the service in the foreground with the update action only when the service was not already
 * running, then waits for the first result the connection relays. UpdateBinderConnection
 * subscribes to the binder's result Single when the service connects and forwards it into a
 * PublishSubject that execute reads. The binding is released however the wait ends.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.dorrarex.whocalls.core.worker.JobWorker;
import com.dorrarex.whocalls.core.worker.WorkerResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.subjects.PublishSubject;

public class OfflineDbUpdateWorker implements JobWorker {
    //region Dependencies
    private final Context context;
    private final UpdateBinderConnection connection;
    private final OfflineDbUpdateServiceChecker serviceChecker;
    //endregion

    OfflineDbUpdateWorker(Context context) {
        this.context = context;
        this.connection = new UpdateBinderConnection();
        this.serviceChecker = new OfflineDbUpdateServiceChecker(this.context);
    }

    @Override
    @SuppressLint("NewApi")
    public Single<WorkerResult> execute() {
        Timber.tag("OfflineDb").i("Update worker doWork()");
        Intent intent = new Intent(context, OfflineDbUpdateService.class);
        // Read before bindService, because BIND_AUTO_CREATE may itself create the service.
        boolean isServiceRunning = serviceChecker.isServiceRunning();
        boolean isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // A failed bind yields RETRY at once, and no start intent is sent.
        if (!isBound) {
            Timber.tag("OfflineDb").i("Update worker service not bound");
            return Single.just(WorkerResult.RETRY);
        }

        // When the service is already running, no start intent is sent, and the worker only waits
        // on that service's result.
        if (!isServiceRunning) {
            Timber.tag("OfflineDb").i("Start update service as foreground");
            Intent serviceIntent = new Intent(context, OfflineDbUpdateService.class);
            serviceIntent.setAction("com.dorrarex.whocalls.android.ACTION_UPDATE_SERVICE");
            ContextCompat.startForegroundService(context, serviceIntent);
        } else {
            Timber.tag("OfflineDb").i("Update service bound but not started as foreground");
        }

        // firstOrError takes the first relayed value and passes on a relayed error. A
        // PublishSubject keeps nothing for late subscribers, so only values relayed after the
        // returned Single is subscribed are seen. doFinally unbinds on success, on error and on
        // disposal.
        return connection.getResultSubject()
                .firstOrError()
                .doOnSuccess(result -> Timber.tag("OfflineDb").i("doWork() onSuccess"))
                .doOnError(throwable -> {
                    Timber.tag("OfflineDb").w("doWork() onError");
                    Timber.tag("OfflineDb").e(throwable);
                })
                .doFinally(() -> {
                    Timber.tag("OfflineDb").w("doWork() onFinally");
                    context.unbindService(connection);
                });
    }

    private class UpdateBinderConnection implements ServiceConnection {
        /**
         * The bridge between the binder callback and execute. It is created once per worker, so
         * every execute on this worker shares it.
         */
        private final PublishSubject<WorkerResult> resultSubject = PublishSubject.create();
        private Disposable subscription;

        Observable<WorkerResult> getResultSubject() {
            return resultSubject;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Timber.tag("OfflineDb").i("UpdateBinderConnection onServiceConnected()");
            // The cast relies on this connection being bound only to OfflineDbUpdateService, whose
            // onBind returns an UpdateBinder.
            OfflineDbUpdateService.UpdateBinder binder = (OfflineDbUpdateService.UpdateBinder)service;
            // The binder's Single comes from the service's AsyncSubject, so it emits once the
            // download has ended, even if it ended before this connection was made.
            subscription = binder.getResult().subscribe(resultSubject::onNext, resultSubject::onError);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Timber.tag("OfflineDb").i("UpdateBinderConnection onServiceDisconnected()");
            // Drops the relay subscription when the connection is lost. The result subject itself
            // is neither completed nor errored here.
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }

        }
    }
}
