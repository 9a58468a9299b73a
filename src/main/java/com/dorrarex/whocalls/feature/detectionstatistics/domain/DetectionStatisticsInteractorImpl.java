/*
 * Counts how many recent call-log numbers the cloud check places in each category. Numbers are
 * streamed, checked through PhoneInfoProvider, mapped to single counts, summed, reported to
 * analytics and then dropped if the total is too small. Storage holds both the interval and the
 * last display time. observeResults records no display itself; until updateLastDisplayTime stores
 * the current time, later calls keep passing the interval check.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import timber.log.Timber;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.sdk.CallCheckResult;
import com.dorrarex.whocalls.sdk.PhoneInfoProvider;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;


public final class DetectionStatisticsInteractorImpl implements DetectionStatisticsInteractor {

    private final CallLogRepository callLogRepo;
    private final PhoneInfoProvider cloudInfoChecker;
    private final DetectionStatisticsStorage storage;
    private final TimeProvider timeProvider;
    private final Analytics analytics;

    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;

    public DetectionStatisticsInteractorImpl(CallLogRepository callLogRepo,

                                             PhoneInfoProvider cloudInfoChecker,

                                             DetectionStatisticsStorage storage,

                                             TimeProvider timeProvider,

                                             Analytics analytics,

                                             Scheduler observeScheduler,
                                             Scheduler subscribeScheduler) {
        this.callLogRepo = callLogRepo;
        this.cloudInfoChecker = cloudInfoChecker;
        this.storage = storage;
        this.timeProvider = timeProvider;
        this.analytics = analytics;
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
    }

    // Emits the public numbers from the call log that fall within the configured interval.
    private final Observable<PhoneNumber> observeCallLogNumbers() {
        // Time and interval are fixed when the observable is built, not when it is subscribed, so
        // a late subscription still measures against this moment.
        final long now = timeProvider.getCurrentTime();
        final long intervalMillis = TimeUnit.DAYS.toMillis(storage.getIntervalDays());
        return Observable.create(new ObservableOnSubscribe<PhoneNumber>() {
            @Override
            public final void subscribe(ObservableEmitter<PhoneNumber> emitter) {
                CloseableIterator<CallLogItem> it = callLogRepo.getCallLogItems();
                while (it.hasNext()) {
                    CallLogItem item = it.next();
                    // Private numbers and items timestamped after now are skipped without ending
                    // the scan.
                    if (!item.getPhoneNumberInstance().isPrivate() && now >= item.getTime()) {
                        // The first public item older than the window stops the whole scan, so the
                        // items after it are never read.
                        if (now - item.getTime() > intervalMillis) {
                            break;
                        }

                        emitter.onNext(item.getPhoneNumberInstance());
                    }
                }
                emitter.onComplete();
                it.close();
            }
        });
    }

    private final boolean shouldShowStatistics() {
        long intervalDays = this.storage.getIntervalDays();
        // An interval of 0 turns the statistics off entirely.
        if (intervalDays == 0L) {
            return false;
        } else {
            // Example: with an interval of 7 days (604800000 ms), a display 8 days ago makes
            // statistics due; exactly 7 days is not enough, because the test is strict.
            boolean expired = this.timeProvider.getCurrentTime() - this.storage.getLastDisplayTime() > TimeUnit.DAYS.toMillis(intervalDays);
            return expired;
        }
    }

    @Override
    public Maybe<DetectionStatistics> observeResults() {
        // The check runs when observeResults is called, so an empty Maybe comes back without
        // touching the call log.
        if (!this.shouldShowStatistics()) {
            return Maybe.empty();
        } else {
            // Each number's cloud lookup is kept only if loaded and then turned into counts. The
            // counts are summed from a zero seed, so an empty call log still yields (0,0,0). The
            // work runs on subscribeScheduler and the result is delivered on observeScheduler.
            return this.observeCallLogNumbers().flatMap(new Function<PhoneNumber, ObservableSource<? extends CallCheckResult>>() {
                @Override
                public final ObservableSource<? extends CallCheckResult> apply(PhoneNumber number) {
                    Timber.tag("DetectionStatistics").d("Process call log item " + number);
                    // flatMap merges the lookups, so results may arrive in any order; the sum does
                    // not depend on order.
                    return cloudInfoChecker.getCloudInfo(number, CloudInfoRequestCase.CallLogCheck);
                }
            }).filter(CheckedResultFilter.INSTANCE).map(CloudResultToCounts.INSTANCE)
                    // seed with all counts left at their defaults
                    .reduce(new DetectionStatistics(0, 0, 0), CountsSum.INSTANCE)
                    .doOnSuccess(new Consumer<DetectionStatistics>() {
                        @Override
                        public final void accept(DetectionStatistics counts) {
                            // Analytics gets the totals before MinimumCountFilter runs, so the
                            // event fires even when the totals are then discarded.
                            int intervalDays = (int) storage.getIntervalDays();
                            analytics.getLayoutEvents().onCallsStatTriggered(intervalDays, counts.getYellow(), counts.getSpam(), counts.getFraud());
                        }
                    }).flatMapMaybe(MinimumCountFilter.INSTANCE).subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler);
        }
    }

    @Override
    public int getIntervalDays() {
        long intervalDays = this.storage.getIntervalDays();
        return (int) intervalDays;
    }

    @Override
    public void updateLastDisplayTime() {
        // Records now as the last display time, which restarts the interval for
        // shouldShowStatistics.
        this.storage.setLastDisplayTime(this.timeProvider.getCurrentTime());
    }

}
