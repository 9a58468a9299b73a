/*
 * Reads the device call log a page at a time and turns each entry into a Call, first from local
 * lookup data and then again as each cloud lookup finishes. getCallLog starts a read when
 * subscribed and on every repository update. Each read emits one list built from local data, which
 * is then refilled entry by entry on a single cloud thread, with a fresh copy of the list emitted
 * after each lookup. loadMoreCalls doubles the repository page size and refreshes it.
 * loadedItemsCount tells a running refill that a newer list was read, and loadingSubject reports
 * when a read has finished.
 */
package com.dorrarex.whocalls.feature.calllog.interactor;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.core.featureflags.FeatureFlags;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.calllog.Call;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.feature.calllog.CallLogUpdateType;
import com.dorrarex.whocalls.feature.calllog.CallStatus;
import com.dorrarex.whocalls.feature.contact.CallFactory;
import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import unnamed.ObservableDelays;

public final class CallLogInteractorImpl implements CallLogInteractor {

    /**
     * The repository is reached only through this Lazy handle, so it is not obtained before the
     * first call that needs it.
     */
    private final Lazy<CallLogRepository> callLogSource;
    private final CallFactory callFactory;
    private final PhoneNumberDataSource contactRepository;
    private final boolean virtualNumbersNotesEnabled;
    /**
     * Size of the most recently read list; the cloud refill compares its own list size against
     * this to notice that a newer read happened.
     */
    private final AtomicInteger loadedItemsCount;
    /**
     * Gets true when loadMoreCalls starts a larger read and false when any read finishes; it holds
     * no value until then, and later subscribers receive the latest one.
     */
    private final BehaviorSubject<Boolean> loadingSubject;
    /**
     * A refill runs synchronously on this single thread, so each list's cloud lookups finish or
     * stop before the next list's refill begins.
     */
    private final Scheduler cloudScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Downstream observers receive lists on this separate single thread, not on the cloud thread.
     */
    private final Scheduler resultScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Set when the last read reached the end of the call log. While it is set, loadMoreCalls does nothing.
     */
    private boolean allItemsRead;

    public CallLogInteractorImpl(FeatureFlagsConfig config,
                                 RemoteConfigDataProvider remoteConfigDataProvider,
                                 Lazy<CallLogRepository> callLogSource,
                                 CallFactory callFactory,
                                 PhoneNumberDataSource contactRepository) {
        this.callLogSource = callLogSource;
        this.callFactory = callFactory;
        this.contactRepository = contactRepository;
        this.virtualNumbersNotesEnabled = config.isEnabled(FeatureFlags.FEATURE_4348543_VIRTUAL_NUMBERS_NOTES)
                && remoteConfigDataProvider.isActivated();
        this.loadedItemsCount = new AtomicInteger(0);
        this.loadingSubject = BehaviorSubject.create();
    }

    /**
     * Keeps the offline lookup so the refill can later ask the cloud about the same entry, and
     * keeps the item so its Call can be rebuilt.
     */
    private Triple<LookupResult, Call, CallLogItem> toTriple(CallLogItem callLogItem) {
        // Local lookup, without the full phone book data
        final LookupResult localInfo = contactRepository.getOfflinePhoneData(
                callLogItem.getPhoneNumberInstance().getRawPhoneNumber(), false);
        final CallStatus callStatus = CallStatus.fromCallType(callLogItem.getCallType());
        final Date date = new Date(callLogItem.getTime());
        final PhoneNumber phoneNumber = callLogItem.getPhoneNumberInstance();
        final Call call = callFactory.create(date, callStatus, phoneNumber, localInfo, virtualNumbersNotesEnabled);
        return new Triple<>(localInfo, call, callLogItem);
    }

    /**
     * Synchronized, so reads on this instance run one at a time. Each read takes at most
     * getPageSize items from a fresh iterator, starting at the first entry.
     */
    private synchronized void readCallLogItems(ObservableEmitter<List<Triple<LookupResult, Call, CallLogItem>>> emitter) {
        final CloseableIterator<CallLogItem> iterator = callLogSource.get().getCallLogItems();
        final List<CallLogItem> callLogList = new ArrayList<>();
        // The page size is read again on each pass; for example, with a page size of 20 and 35
        // entries, the loop stops after 20.
        while (iterator.hasNext() && (callLogList.size() < callLogSource.get().getPageSize())) {
            final CallLogItem callLogItem = iterator.next();
            Timber.tag("CallLog").d("Read call log item %s", callLogItem.getPhoneNumberInstance());
            callLogList.add(callLogItem);
        }
        // An iterator with entries left means more exist. With 20 entries and a page size of 20
        // nothing is left, so this becomes true and loadMoreCalls stops growing the page.
        allItemsRead = !iterator.hasNext();
        Timber.tag("CallLog").d("readCallLog emitter.onNext(), final size == " + callLogList.size());
        // Call log loading is finished.
        loadedItemsCount.set(callLogList.size());
        // Loading is reported as finished before the offline lookups below run for each item.
        loadingSubject.onNext(false);

        // Emit without cloud info
        final List<Triple<LookupResult, Call, CallLogItem>> items = new ArrayList<>(callLogList.size());
        for (CallLogItem item : callLogList) {
            items.add(toTriple(item));
        }
        // Emits exactly one list and then completes; an empty call log yields one empty list.
        emitter.onNext(items);
        Timber.tag("CallLog").d("readCallLog emitter.onComplete()");
        emitter.onComplete();
        iterator.close();
    }

    // Emits the list with local info first, then again after each cloud lookup.
    private Observable<List<Call>> fillWithCloudData(List<? extends Triple<? extends LookupResult, Call, ? extends CallLogItem>> callLog) {
        // All the work runs inside subscribe, so it holds the subscribing thread until every
        // lookup is done or the loop breaks.
        return Observable.create((ObservableOnSubscribe<List<Call>>) emitter -> {
            final Collection<Call> calls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(callLog, 10));
            for (Triple<? extends LookupResult, Call, ? extends CallLogItem> item : callLog) {
                calls.add(item.getSecond());
            }
            final List<Call> outputCallList = CollectionsKt.toMutableList(calls);

            Timber.tag("CallLog").d("fillCallLogWithCloudData onNext() for initial list, size == " + outputCallList.size());
            // A copy of the list is emitted after each change, so subscribers never see later edits.
            emitter.onNext(new ArrayList<>(outputCallList));

            // Indices into the input line up with outputCallList, since both hold one entry per
            // call log item in the same order.
            final int size = outputCallList.size();
            for (int i = 0; i < size; i++) {
                final Triple<? extends LookupResult, Call, ? extends CallLogItem> triple = callLog.get(i);
                final LookupResult localInfo = triple.getFirst();
                final CallLogItem callLogItem = triple.getThird();

                // Entries already loaded from the cloud keep their Call and cause no extra
                // emission. For example, with three entries where only the second needs a lookup,
                // subscribers get two lists: the first one, then one with index 1 replaced.
                if (!localInfo.isCloudLoaded()) {
                    Timber.tag("CallLog").d("fillCallLogWithCloudData try add KSN info for number %s", callLogItem.getPhoneNumberInstance().getRawPhoneNumber());
                    // A blocking lookup on the cloud thread; its result replaces only the Call at
                    // index i.
                    final LookupResult lookupResultWithCloudInfo = contactRepository.fetchCloudInfo(localInfo, CloudInfoRequestCase.CallLogCheck);

                    final CallStatus callStatus = CallStatus.fromCallType(callLogItem.getCallType());
                    final Date date = new Date(callLogItem.getTime());
                    final PhoneNumber phoneNumber = callLogItem.getPhoneNumberInstance();
                    outputCallList.set(i, callFactory.create(date, callStatus, phoneNumber, lookupResultWithCloudInfo, virtualNumbersNotesEnabled));

                    Timber.tag("CallLog").d("fillCallLogWithCloudData onNext(), size == " + outputCallList.size());
                    emitter.onNext(new ArrayList<>(outputCallList));
                }

                // Checked after every entry, whether or not it was looked up. A later read of 40
                // items, after this list of 20, sets the count to 40, so the remaining lookups are
                // skipped.
                if (loadedItemsCount.get() != outputCallList.size()) {
                    // A new list was read meanwhile; stop filling this one.
                    Timber.tag("CallLog").d("fillCallLogWithCloudData skip other elements because new list arrived");
                    break;
                }
            }
            Timber.tag("CallLog").d("fillCallLogWithCloudData onComplete()");
            emitter.onComplete();
        });
    }

    /**
     * Nothing is read until subscription, and every subscription reads again, so each flatMap call
     * below triggers a fresh read.
     */
    private Observable<List<Triple<LookupResult, Call, CallLogItem>>> createCallLogSource() {
        Timber.tag("CallLog").d("readCallLog()");
        return Observable.create(this::readCallLogItems);
    }

    @Override
    public Observable<List<Call>> getCallLog() {
        // The leading NEW_CALL makes the first read happen at subscription without waiting for an
        // update; each later update starts another read.
        return ObservableDelays.delayFirst(callLogSource.get().getUpdates()
                .startWith(CallLogUpdateType.NEW_CALL)
                .flatMap(updateType -> createCallLogSource())
                .observeOn(cloudScheduler)
                .flatMap(this::fillWithCloudData)
                .observeOn(resultScheduler), 200L, TimeUnit.MILLISECONDS);
    }


    @Override
    public void reloadCallLog() {
        callLogSource.get().refresh();
    }

    @Override
    public void resetCallLogSize() {
        // Sets the page back to 20 entries without starting a read; the size applies from the next
        // read on.
        callLogSource.get().setPageSize(20);
    }

    @Override
    public Observable<Boolean> observeLoading() {
        return loadingSubject;
    }

    @Override
    public void loadMoreCalls() {
        // Once the end has been reached, further calls neither change the page size nor emit
        // loading.
        if (!allItemsRead) {
            loadingSubject.onNext(true);
            // Doubles the page, for example 20 to 40 to 80. The following read starts again from
            // the first entry and takes up to the new count, rather than adding to the old list.
            callLogSource.get().setPageSize(callLogSource.get().getPageSize() * 2);
            Timber.tag("CallLog").d("increase items number to read: " + callLogSource.get().getPageSize());
            reloadCallLog();
        }
    }
}
