/*
 * Tracks the state of offline database updates and drives downloads through the lazily created
 * OfflineDbSettings updater. The status lives in a BehaviorSubject and is mirrored to
 * SharedPreferences under "offline_db_status". The constructor restores it on the scheduler,
 * turning a stored in-progress state into UpdateFailed when the database is not ready.
 * downloadDatabases() hands an OfflineDbUpdateListener to the updater, and that listener feeds
 * each event to handleUpdateEvent(), which sets a status and returns an UpdateResult that decides
 * when the download Single completes. A second subject caches the last successful update date.
 */
package com.dorrarex.whocalls.feature.offlinedb.data;

import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;
import android.content.SharedPreferences;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.kashell.remote.IUpdateRemoteServiceCallback;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbSettings;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus;
import com.dorrarex.whocalls.feature.offlinedb.data.updater.OfflineBasesDownloadingResult;
import com.norsavia.license.SdkLicenseViolationException;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;


public class OfflineDbRepositoryImpl implements OfflineDbRepository {
    // Age of the last successful update after which a failed update marks the database as out of date.
    private static final long OUT_OF_DATE_PERIOD_MILLIS;
    /**
     * Lazy wrappers defer creating the preferences, updater and settings storage until first use.
     * The package-private fields let OfflineDbUpdateListener reach the preferences, updater,
     * analytics, time provider and locale provider.
     */
    final Lazy<SharedPreferences> sharedPreferences;
    final Lazy<OfflineDbSettings> updater;
    final Analytics analytics;
    final TimeProvider timeProvider;
    private final Scheduler scheduler;
    /**
     * Holds the latest status, so new subscribers of observeStatus() get it at once. It is empty
     * until restoreStatus() emits, so getValue() can return null early on.
     */
    private final BehaviorSubject<OfflineDbStatus> statusSubject;
    /**
     * Caches the last successful update date, filled on demand by observeLastUpdate() or by
     * markUpToDate().
     */
    private final BehaviorSubject<Date> lastUpdateSubject;
    private final Lazy<SettingsStorage> settingsStorage;
    final LocaleProvider localeProvider;

    OfflineDbRepositoryImpl(Lazy<SharedPreferences> sharedPreferences, Lazy<OfflineDbSettings> updater, Analytics analytics, TimeProvider timeProvider, Lazy<SettingsStorage> settingsStorage, LocaleProvider localeProvider, Scheduler scheduler) {
        Timber.tag("OfflineDb").d("repository created");
        this.sharedPreferences = sharedPreferences;
        this.updater = updater;
        this.analytics = analytics;
        this.timeProvider = timeProvider;
        this.settingsStorage = settingsStorage;
        this.scheduler = scheduler;
        this.statusSubject = BehaviorSubject.create();
        this.lastUpdateSubject = BehaviorSubject.create();
        this.localeProvider = localeProvider;
        // The restore runs asynchronously, so isUpdating() and isUpToDate() both return false
        // until it has emitted.
        this.restoreStatus();
    }

    private void restoreStatus() {
        Single.fromCallable(() -> {
            // A null value means no status was ever saved, which yields Undefined.
            String statusName = sharedPreferences.get().getString("offline_db_status", null);
            if (statusName == null) {
                return OfflineDbStatus.Undefined;
            } else {
                // The stored text must match an OfflineDbStatus constant, because valueOf()
                // rejects any other name.
                OfflineDbStatus status = OfflineDbStatus.valueOf(statusName);
                // A stored CheckingForUpdates or DownloadingAndUnzipping becomes UpdateFailed when
                // the updater reports the database is not ready. Every other stored value, and an
                // in-progress one with a ready database, is returned unchanged; the replacement is
                // published but not saved back.
                return (status == OfflineDbStatus.CheckingForUpdates || status == OfflineDbStatus.DownloadingAndUnzipping) && !updater.get().isDatabaseReady() ? OfflineDbStatus.UpdateFailed : status;
            }
        }).subscribeOn(this.scheduler).subscribe(this.statusSubject::onNext);
    }

    /**
     * Maps one updater event, given as a type code and a result code, to a status change and an
     * UpdateResult. It returns null for events that neither advance nor end an update, and
     * OfflineDbUpdateListener treats null like InProgress by only logging. For example, type 4
     * with result 7 sets NotEnoughSpace and returns Failed.
     */
    final OfflineDbRepositoryImpl.UpdateResult handleUpdateEvent(int eventType, int eventResult) {
        Timber.tag("OfflineDb").d("update: eventType = %d, result = %d", eventType, eventResult);
        // Types 0 and 2 count only with result 0, and type 3 only with result 2. Any other result
        // for these types falls through to the final branch and returns null.
        if (eventType == 0 && eventResult == 0) {
            this.setStatus(OfflineDbStatus.CheckingForUpdates);
            return OfflineDbRepositoryImpl.UpdateResult.InProgress;
        }
        else if (eventType == 2 && eventResult == 0) {
            this.setStatus(OfflineDbStatus.DownloadingAndUnzipping);
            return OfflineDbRepositoryImpl.UpdateResult.InProgress;
        } else if (eventType == 3 && eventResult == 2) {
            this.onUpdateFailed();
            return OfflineDbRepositoryImpl.UpdateResult.Failed;
        } else {
            // Type 5 only logs the chosen server URL and returns null without touching the status.
            if (eventType == 5) {
                Timber.tag("OfflineDb").d("update server selected: %s", updater.get().getDatabaseUrl().toString());
            } else if (eventType == 4) {
                // Results 0 and 1 are both treated as success, and the update date is recorded
                // before the status becomes UpToDate.
                if (eventResult == 0) {
                    markUpToDate();
                    setStatus(OfflineDbStatus.UpToDate);
                    return UpdateResult.Succeed;
                }

                if (eventResult == 1) {
                    markUpToDate();
                    setStatus(OfflineDbStatus.UpToDate);
                    return UpdateResult.Succeed;
                }

                if (eventResult == 5) {
                    onUpdateFailed();
                    return UpdateResult.Failed;
                }

                // Lack of space gets its own status instead of going through onUpdateFailed(), so
                // the out-of-date check is skipped.
                if (eventResult == 7) {
                    setStatus(OfflineDbStatus.NotEnoughSpace);
                    return UpdateResult.Failed;
                }

                // Any other type 4 result, for example 3, takes the regular failure path.
                onUpdateFailed();
                return UpdateResult.Failed;
            }

            return null;
        }
    }

    /**
     * Saves the current time as the last update date, then publishes the value read back from the
     * updater rather than the local Date.
     */
    private void markUpToDate() {
        Date date = new Date();
        updater.get().setLastUpdateDate(date);
        lastUpdateSubject.onNext(updater.get().getLastUpdateDate());
    }

    private void onUpdateFailed() {
        Date date = lastUpdateSubject.getValue();
        if (date == null) {
            date = updater.get().getLastUpdateDate();
        }
        // Uses the cached last-update date, or the stored one when none is cached; with neither the status is UpdateFailed. Example:
        // a last update 8 days ago exceeds the 7-day limit, so the status is OutOfDate.
        if (date != null && System.currentTimeMillis() - date.getTime() > OUT_OF_DATE_PERIOD_MILLIS) {
            setStatus(OfflineDbStatus.OutOfDate);
        } else {
            setStatus(OfflineDbStatus.UpdateFailed);
        }
    }

    /**
     * The status is saved before it is published, so a subscriber reacting to it already finds it
     * stored; apply() writes to disk asynchronously.
     */
    private void setStatus(OfflineDbStatus status) {
        String statusName = status.name();
        this.sharedPreferences.get().edit().putString("offline_db_status", statusName).apply();
        this.statusSubject.onNext(status);
        Timber.tag("OfflineDb").d("changing status to = %s", status.name());
    }

    @Override
    public boolean isUpdating() {
        // A null status, before the restore finishes, counts as not updating.
        OfflineDbStatus status = this.statusSubject.getValue();
        return status == OfflineDbStatus.CheckingForUpdates || status == OfflineDbStatus.DownloadingAndUnzipping;
    }

    @Override
    public boolean isUpToDate() {
        return this.statusSubject.getValue() == OfflineDbStatus.UpToDate;
    }

    /**
     * True once no update is running, so the deletion worker retries while one is.
     */
    @Override
    public Single<Boolean> checkForUpdates() {
        return Single.fromCallable(() -> !isUpdating());
    }

    @Override
    public Observable<OfflineDbStatus> observeStatus() {
        // Each subscriber first receives the current status, as the subject is a BehaviorSubject,
        // and every value delivered is logged once per subscriber.
        return this.statusSubject.doOnNext((status) -> Timber.tag("OfflineDb").d("onNext status = %s", status.name()));
    }

    @Override
    public Single<Boolean> downloadDatabases() {
        // In kashell test mode the method returns false without calling the updater.
        if (this.settingsStorage.get().isKashellTest()) {
            Timber.tag("OfflineDb").d("It's kashell testing");
            return Single.just(Boolean.FALSE);
        } else {
            // Uses the updater's default source and no remote callbacks, and reduces the result to
            // its downloaded flag.
            return this.downloadDatabases(null, Collections.emptyList()).map(OfflineBasesDownloadingResult::isDownloaded);
        }
    }

    @Override
    public Observable<Date> observeLastUpdate() {
        // Seeds the subject from the updater only when it has never held a value; an empty
        // BehaviorSubject returns a zero-length array here.
        if (this.lastUpdateSubject.getValues().length == 0) {
            this.lastUpdateSubject.onNext(this.updater.get().getLastUpdateDate());
        }

        return this.lastUpdateSubject;
    }

    @Override
    public boolean wasDownloaded() {
        return this.sharedPreferences.get().getBoolean("offline_db_was_downloaded", false);
    }

    /**
     * Without force, nothing is deleted unless a database was downloaded.
     */
    @Override
    public Completable deleteDatabases(boolean isForceDeletionRequired) {
        if (!isForceDeletionRequired && !wasDownloaded()) {
            return Completable.complete();
        }
        // The flag is cleared at call time, before the returned Completable is subscribed. The
        // bases are deleted only on subscription, and the status resets to Undefined only when
        // deleteBases() reports success.
        this.sharedPreferences.get().edit().putBoolean("offline_db_was_downloaded", false).apply();
        return Completable.fromAction(() -> {
            if (this.updater.get().deleteBases()) {
                setStatus(OfflineDbStatus.Undefined);
            }
        });
    }

    @Override
    public Completable setAutoUpdateEnabled(boolean isAutoUpdateEnabled) {
        // The updater setting changes only when the Completable is subscribed.
        return Completable.fromAction(() -> {
            this.updater.get().setAutoUpdateEnabled(isAutoUpdateEnabled);
        });
    }

    /**
     * Work starts on subscription, and the Single takes its value from the
     * OfflineBasesDownloadingResult that OfflineDbUpdateListener pushes into the raw observer once
     * handleUpdateEvent() reports success or failure. A null or empty URL is logged as the default
     * source.
     */
    public Single<OfflineBasesDownloadingResult> downloadDatabases(String databaseUrl, List<IUpdateRemoteServiceCallback> listeners) {
        return Single.fromObservable((ObservableSource<OfflineBasesDownloadingResult>) observer -> {
            // When the updater reports the database is ready, the Single succeeds at once with a
            // downloaded result carrying type -1 and result 0, and no download starts.
            if (this.updater.get().isDatabaseReady()) {
                Timber.tag("OfflineDb").d("Update already in progress");
                observer.onNext(new OfflineBasesDownloadingResult(true, -1, 0));
                observer.onComplete();
                return;
            }

            Timber.tag("OfflineDb").d("Downloading databases from %s", StringUtils.isEmpty(databaseUrl) ? "default source" : databaseUrl);

            try {
                // Start time lets the listener report the download duration to analytics on
                // success.
                long time = this.timeProvider.getCurrentTime();
                this.updater.get().downloadBases(databaseUrl, new OfflineDbUpdateListener(this, listeners, time, observer));
            } catch (SdkLicenseViolationException error) {
                // The SDK's license exception is rethrown as an unchecked IllegalStateException
                // that wraps the original.
                throw new IllegalStateException(error);
            }
        });
    }

    static {
        // 7 days is 7 × 86,400,000 = 604,800,000 ms.
        OUT_OF_DATE_PERIOD_MILLIS = TimeUnit.DAYS.toMillis(7L);
    }

    /**
     * Outcome of one updater event as seen by OfflineDbUpdateListener; only Succeed and Failed
     * finish the download Single.
     */
    enum UpdateResult {
        InProgress,
        Succeed,
        Failed;
    }
}
