/*
 * Android service that runs the offline database download in the foreground and hands its outcome
 * to bound clients. onCreate injects the dependencies and enters the foreground, and
 * onStartCommand starts the download only for the update action. Success and failure both post a
 * WorkerResult into an AsyncSubject, which clients read through UpdateBinder. An AsyncSubject
 * emits only its last value and only after completion, so clients that bind before or after the
 * download ends receive the same single result. The service then stops itself.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.core.worker.WorkerResult;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import io.reactivex.Single;

import io.reactivex.subjects.AsyncSubject;

public class OfflineDbUpdateService extends Service {
    //region Dependencies
    OfflineDbRepository repository;
    DefaultNotificator notificator;
    //endregion

    private final AsyncSubject<WorkerResult> stateSubject = AsyncSubject.create();

    //region Service
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.tag("OfflineDb").i("Update service onStartCommand()");
        // A null intent or any other action leaves the service idle. START_NOT_STICKY tells the
        // system not to recreate the service if it is killed.
        if (intent != null && "com.dorrarex.whocalls.android.ACTION_UPDATE_SERVICE".equals(intent.getAction())) {
            downloadDatabases();
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag("OfflineDb").i("Update service onCreate()");
        // Injection has to run before startForeground, because the notificator field is only set
        // here.
        Injector.getAppComponent().inject(this);
        // 16 is the id of the foreground notification
        startForeground(16, notificator.buildNotification());
    }

    @Override
    public void onDestroy() {
        Timber.tag("OfflineDb").i("Update service onDestroy()");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.tag("OfflineDb").i("Update service onBind()");
        // Each bind builds a new binder over the same subject, so repeated binds share one result.
        return new UpdateBinder(stateSubject.singleOrError());
    }
    //endregion

    //region Downloading
    private void downloadDatabases() {
        Timber.tag("OfflineDb").i("Update service calls downloadDatabases()");
        // Both callbacks post the result, then leave the foreground, stop the service and complete
        // the subject, so the value is already stored when completion releases it. The work runs
        // on the io scheduler. The empty error consumer in subscribe keeps the error, already
        // handled in doOnError, from reaching RxJava's global error handler.
        repository.downloadDatabases()
                .doOnError(throwable -> {
                    Timber.tag("OfflineDb").e(throwable, "Error during database downloading");
                    postResult(WorkerResult.RETRY);
                    stopForeground(true);
                    stopSelf();
                    stateSubject.onComplete();
                })
                .doOnSuccess(result -> {
                    Timber.tag("OfflineDb").i("Database downloading finished: %s", result);
                    postResult(result ? WorkerResult.SUCCESS : WorkerResult.RETRY);
                    stopForeground(true);
                    stopSelf();
                    stateSubject.onComplete();
                }).subscribeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
    }
    //endregion

    private void postResult(WorkerResult result) {
        stateSubject.onNext(result);
    }

    public final class UpdateBinder extends Binder {
        private final Single<WorkerResult> result;

        UpdateBinder(Single<WorkerResult> result) {
            this.result = result;
        }

        public Single<WorkerResult> getResult() {
            return result;
        }
    }
}
