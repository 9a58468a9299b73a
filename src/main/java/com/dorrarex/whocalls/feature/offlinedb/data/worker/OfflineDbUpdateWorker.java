package com.dorrarex.whocalls.feature.offlinedb.data.worker;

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

import unnamed.Logger;
import unnamed.ResultSubject;
import unnamed.p30;

/**
 * Job that runs the download inside OfflineDbUpdateService and waits for the result over a bound
 * connection.
 */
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
        Logger.forTag("OfflineDb").info("Update worker doWork()");
        Intent intent = new Intent(context, OfflineDbUpdateService.class);
        // This is checked before binding because BIND_AUTO_CREATE creates the service. A later
        // check could report it running even though no download was ever started.
        boolean isServiceRunning = serviceChecker.isServiceRunning();
        boolean isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // If binding fails, nothing has been started, so the job asks to be retried.
        if (!isBound) {
            Logger.forTag("OfflineDb").info("Update worker service not bound");
            return Single.just(WorkerResult.RETRY);
        }

        // A service that is already running is only bound, not started again. A second start would
        // trigger another download.
        if (!isServiceRunning) {
            Logger.forTag("OfflineDb").info("Start update service as foreground");
            Intent serviceIntent = new Intent(context, OfflineDbUpdateService.class);
            serviceIntent.setAction("com.dorrarex.whocalls.android.ACTION_UPDATE_SERVICE");
            // A service started this way must call startForeground promptly. It does so in
            // onCreate.
            ContextCompat.startForegroundService(context, serviceIntent);
        } else {
            Logger.forTag("OfflineDb").info("Update service bound but not started as foreground");
        }

        return connection.getResultSubject()
                .K()
                .l(result -> Logger.forTag("OfflineDb").info("doWork() onSuccess"))
                .j(throwable -> {
                    Logger.forTag("OfflineDb").warn("doWork() onError");
                    Logger.forTag("OfflineDb").error(throwable);
                })
                .i(() -> {
                    Logger.forTag("OfflineDb").warn("doWork() onFinally");
                    context.unbindService(connection);
                });
    }

    /**
     * Created once per worker and reused across execute() calls. Its result subject is shared by
     * those calls.
     */
    private class UpdateBinderConnection implements ServiceConnection {
        private final ResultSubject<WorkerResult> resultSubject = ResultSubject.create();
        private p30 subscription;

        Observable<WorkerResult> getResultSubject() {
            return resultSubject;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.forTag("OfflineDb").info("UpdateBinderConnection onServiceConnected()");
            // The cast holds only for the in-process binder returned by
            // OfflineDbUpdateService.onBind.
            OfflineDbUpdateService.UpdateBinder binder = (OfflineDbUpdateService.UpdateBinder)service;
            subscription = binder.getResult().E(resultSubject::onNext, resultSubject::onError);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops the subscription to the service result. The result subject itself is left as
            // it is.
            Logger.forTag("OfflineDb").info("UpdateBinderConnection onServiceDisconnected()");
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }

        }
    }
}
