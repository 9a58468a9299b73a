package com.dorrarex.whocalls.feature.offlinedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorrarex.whocalls.core.worker.WorkerResult;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbDeletionWorker;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/** The deletion job deletes (not forced), then asks for an update check; a failed check is retried. */
public class OfflineDbDeletionWorkerTest {

    private static final class Repo implements OfflineDbRepository {
        final List<String> calls = new ArrayList<>();
        boolean checkResult;
        Throwable deleteError;

        @Override public Single<Boolean> downloadDatabases() { throw new AssertionError(); }
        @Override public Completable deleteDatabases(boolean force) {
            return Completable.fromAction(() -> {
                calls.add("delete force=" + force);
                if (deleteError != null) throw new Exception(deleteError);
            });
        }
        @Override public boolean isUpToDate() { return false; }
        @Override public boolean isUpdating() { return false; }
        @Override public Single<Boolean> checkForUpdates() {
            return Single.fromCallable(() -> { calls.add("check"); return checkResult; });
        }
        @Override public Observable<OfflineDbStatus> observeStatus() { return Observable.empty(); }
        @Override public Observable<Date> observeLastUpdate() { return Observable.empty(); }
        @Override public boolean wasDownloaded() { return true; }
        @Override public Completable setAutoUpdateEnabled(boolean enabled) { return Completable.complete(); }
    }

    @Test
    public void deletesThenChecksAndRetriesOnlyAFailedCheck() {
        Repo repo = new Repo();
        repo.checkResult = true;
        assertEquals(WorkerResult.SUCCESS, new OfflineDbDeletionWorker(repo).execute().blockingGet());
        assertEquals("[delete force=false, check]", repo.calls.toString());

        repo.checkResult = false;
        assertEquals(WorkerResult.RETRY, new OfflineDbDeletionWorker(repo).execute().blockingGet());
    }

    @Test
    public void failedDeletionSkipsTheCheckAndFails() {
        Repo repo = new Repo();
        repo.deleteError = new IllegalStateException("io");
        new OfflineDbDeletionWorker(repo).execute().test().assertError(Exception.class);
        assertFalse(repo.calls.contains("check"));
    }
}
