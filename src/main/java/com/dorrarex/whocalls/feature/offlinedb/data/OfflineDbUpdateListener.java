/*
 * Receives the callbacks of one offline database update run. onUpdateEvent() passes each event to
 * the repository's handleUpdateEvent(), and when that reports Succeed or Failed it pushes an
 * OfflineBasesDownloadingResult into the download observer and completes it. On success it also
 * records the duration in analytics, turns auto-update on and stores the was-downloaded flag. The
 * other callbacks turn SDK messages into text that is logged and forwarded to each remote
 * callback, while onProgress() values are kept for the statistics block written by
 * onPublishResult().
 */
package com.dorrarex.whocalls.feature.offlinedb.data;

import timber.log.Timber;
import android.os.RemoteException;

import com.dorrarex.kashell.remote.IUpdateRemoteServiceCallback;
import com.dorrarex.whocalls.feature.offlinedb.data.updater.OfflineBasesDownloadingResult;
import com.norsavia.internal.ExtendedUpdateEventListenerV2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.Observer;

class OfflineDbUpdateListener implements ExtendedUpdateEventListenerV2 {
    final OfflineDbRepositoryImpl repository;
    final List<IUpdateRemoteServiceCallback> listeners;
    final long startMillis;
    /**
     * Raw observer from downloadDatabases(); the onNext and onComplete calls here are what resolve
     * its Single.
     */
    final Observer callback;
    /**
     * Time of the first onProgress() call, while finishTime moves to the latest one. Both stay
     * null when no progress arrives.
     */
    private Date startTime;
    private Date finishTime;
    private int completion;
    private int trafficSize;
    private int speed;

    OfflineDbUpdateListener(OfflineDbRepositoryImpl repository, List<IUpdateRemoteServiceCallback> listeners, long startMillis, Observer callback) {
        this.repository = repository;
        this.listeners = listeners;
        this.startMillis = startMillis;
        this.callback = callback;
    }

    private DateFormat createDateFormat() {
        // Formats moments in the default time zone with the app's locale, using a new formatter on
        // every call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", this.repository.localeProvider.getLocale());
    }

    private DateFormat createTimeFormat() {
        // UTC is used because the value formatted is a duration, not a moment. For example, 90,000
        // ms shows as 00:01:30 with no local offset added, while 25 hours wraps to 01:00:00.
        DateFormat format = new SimpleDateFormat("HH:mm:ss", this.repository.localeProvider.getLocale());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private void logToListeners(String message) {
        Timber.tag("OfflineDb").d(message);
        // A RemoteException from one callback is logged and does not stop delivery to the rest.
        // With an empty list only the log line is written.
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            IUpdateRemoteServiceCallback listener = (IUpdateRemoteServiceCallback)iterator.next();

            try {
                listener.onUpdateMessage(message);
            } catch (RemoteException exception) {
                Timber.tag("OfflineDb").e(exception, "Remote exception in kashell");
            }
        }
    }

    @Override
    public void onComponentIsNotUpdated(String componentName) {
        this.logToListeners("Component is not updated " + componentName);
    }

    @Override
    public void onComponentRejectedByProduct(String componentName) {
        this.logToListeners("Component installation is rejected by product " + componentName);
    }

    @Override
    public void onConnectionToHost(String url) {
        this.logToListeners("Connecting to host " + url);
    }

    @Override
    public void onFileDownloaded(String fileName) {
        this.logToListeners("File downloaded " + fileName);
    }

    @Override
    public void onFileRolledBack(String fileName) {
        this.logToListeners("File rolled back " + fileName);
    }

    @Override
    public void onFileUpdated(String fileName) {
        this.logToListeners("File updated " + fileName);
    }

    @Override
    public void onGeneratingFileListToDownload() {
        this.logToListeners("Generate list of files to download");
    }

    @Override
    public void onInvalidSignatire(String fileName) {
        this.logToListeners("Invalid file signature " + fileName);
    }

    @Override
    public void onProgress(int completedFiles, int isCompleted, int estimatedTrafficSize) {
        // Values are kept as received and printed later by onPublishResult(); nothing is sent to
        // the callbacks here.
        this.completion = completedFiles;
        this.trafficSize = isCompleted;
        this.speed = estimatedTrafficSize;
        this.finishTime = new Date();
        if (this.startTime == null) {
            this.startTime = this.finishTime;
        }
    }

    @Override
    public void onPublishResult(int result) {
        this.logToListeners("; --- Statistics ---");
        // Without any onProgress() call both dates are null, so the three time lines are skipped.
        if (this.startTime != null) {
            this.logToListeners("; Time Start:\t" + this.createDateFormat().format(this.startTime));
            this.logToListeners("; Time Finish:\t" + this.createDateFormat().format(this.finishTime));
            this.logToListeners("; Total time spent:\t" + this.createTimeFormat().format(new Date(this.finishTime.getTime() - this.startTime.getTime())));
        }
        this.logToListeners("; Completion:\t" + this.completion);
        this.logToListeners("; Estimated traffic size = " + this.trafficSize);
        this.logToListeners("; Speed:\t" + this.speed);
        // Only result 0 is reported as success, and any other value prints the failure line.
        if (result == 0) {
            this.logToListeners("; Update succeeded");
        } else {
            this.logToListeners("; Update failed");
        }

        this.logToListeners("; ------------------");
    }

    @Override
    public void onSourceSelected(String serverUrl) {
        this.logToListeners("Update source is selected " + serverUrl);
    }

    @Override
    public void onStartInstallFilesForUpdate() {
        this.logToListeners("Started installation files for update");
    }

    @Override
    public void onTaskStarted() {
        this.logToListeners("Task started event");
    }

    @Override
    public boolean onUpdateEvent(int eventType, int eventResult) {
        // Events of type -1 are only logged and never reach the repository.
        if (eventType != -1) {
            Timber.tag("OfflineDb").d("update [type = %d, result = %s]", eventType, eventResult);
            OfflineDbRepositoryImpl.UpdateResult updateResult = this.repository.handleUpdateEvent(eventType, eventResult);
            if (updateResult == OfflineDbRepositoryImpl.UpdateResult.Succeed) {
                this.repository.analytics.onOfflineDatabaseReceived(this.repository.analytics.calculateDuration(this.startMillis, this.repository.timeProvider.getCurrentTime()));
                // The success side effects happen before the result is emitted, so a subscriber
                // sees auto-update enabled and the flag already handed to the preferences editor.
                this.repository.updater.get().setAutoUpdateEnabled(true);
                this.repository.sharedPreferences.get().edit().putBoolean("offline_db_was_downloaded", true).apply();
                this.callback.onNext(new OfflineBasesDownloadingResult(true, eventType, eventResult));
                Timber.tag("OfflineDb").d("Update succeeded, call onComplete()");
                this.callback.onComplete();
            } else if (updateResult == OfflineDbRepositoryImpl.UpdateResult.Failed) {
                this.callback.onNext(new OfflineBasesDownloadingResult(false, eventType, eventResult));
                Timber.tag("OfflineDb").d("Update failed, call onComplete()");
                this.callback.onComplete();
            } else {
                Timber.tag("OfflineDb").d("UpdateState is not Succeed and not Failed");
            }
        } else {
            Timber.tag("OfflineDb").d("update UPDATE_EVENT_IN_PROGRESS");
        }

        // Returns false in every branch, whatever the event's outcome.
        return false;
    }
}
