/*
 * Turns the call log that CallLogInteractor streams into a flat list of date headers and grouped
 * call rows, and exposes it as LiveData for a screen, together with loading, permission, ad banner
 * and refresh signals. Construction starts two subscriptions. One forwards events from the
 * EventSource to refreshEvent. The other is set up on ioScheduler; it regroups each emitted batch
 * by day and delivers the result on uiScheduler. Each new list and every onResume feed
 * updateState, which derives the screen state from permission group 1 and the current list.
 * Scrolling asks the interactor for more calls, and the click handlers log analytics and navigate
 * through the Router.
 */
package com.dorrarex.whocalls.feature.calllog;

import timber.log.Timber;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.receivers.EventSource;
import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerPlacement;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.calllog.interactor.CallLogInteractor;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.terrakok.cicerone.Router;

import unnamed.DateUtils;
import unnamed.PromoPlacement;
import unnamed.StringUtils;

public class CallLogViewModel extends RxViewModel {
    /**
     * Stays null until the first grouped list arrives, which updateState reads as LOADING.
     */
    private final MutableLiveData<List<CallLogItem2>> callLogData;
    private final MutableLiveData<Boolean> loadingData;
    private final MutableLiveData<CallLogViewState> stateData;
    private final MutableLiveData<Boolean> permissionAlertData;
    private final MutableLiveData<Unit> refreshEvent;
    private final MutableLiveData<AggressiveAdsBannerId> adsData;
    private final MutableLiveData<Boolean> ignoredPermissionsData;
    private final Router router;
    private final AggressiveAdsBannerSource adsBannerRepository;
    private final CallLogInteractor callLogInteractor;
    private final EventSource<Unit> eventReceiver;
    private final PermissionChecker permissionChecker;
    private final PermissionListRepository permissionListRepository;
    private final PermissionsRepository permissionsRepository;
    private final Analytics analytics;
    private final Scheduler uiScheduler;
    private final Scheduler ioScheduler;
    /**
     * Highest scroll threshold that has already triggered loadMoreCalls; it starts at 0, so the
     * first threshold, which is at least 1, can fire.
     */
    private int lastUpdatePosition;

    public CallLogViewModel(CallLogInteractor callLogInteractor, EventSource<Unit> eventSource,
                            PermissionChecker permissionChecker,
                            PermissionListRepository permissionListRepository,
                            PermissionsRepository permissionsRepository, Analytics analytics,
                            Scheduler uiScheduler, Scheduler ioScheduler, Router router,
                            AggressiveAdsBannerSource adsBannerRepository) {
        callLogData = new MutableLiveData<>();
        loadingData = new MutableLiveData<>();
        stateData = new MutableLiveData<>();
        permissionAlertData = new MutableLiveData<>();
        refreshEvent = new MutableLiveData<>();
        adsData = new MutableLiveData<>();
        ignoredPermissionsData = new MutableLiveData<>();
        Timber.tag("CallLog").d("CallLogViewModel:constructor");
        this.callLogInteractor = callLogInteractor;
        eventReceiver = eventSource;
        this.permissionChecker = permissionChecker;
        this.permissionListRepository = permissionListRepository;
        this.permissionsRepository = permissionsRepository;
        this.analytics = analytics;
        this.uiScheduler = uiScheduler;
        this.ioScheduler = ioScheduler;
        this.router = router;
        this.adsBannerRepository = adsBannerRepository;
        // postValue works from any thread, so it does not matter which thread the EventSource
        // emits on.
        addDisposable(
                eventSource.observe().subscribe(refreshEvent::postValue)
        );
        // Called last because startListenCallLog reads callLogInteractor and the schedulers, which
        // must already be assigned.
        startListenCallLogAsync();
    }

    // Puts a date header first, then joins neighbouring calls from the same number into one item.
    private List<CallLogItem2> buildGroupedItems(Date date, List<Call> items) {
        // Needs a non-empty list, since items.get(0) throws on empty input; groupBy never emits an
        // empty group, so the caller always meets this.
        final List<CallLogItem2> list = new ArrayList<>();
        Call previousCall = items.get(0);
        List<Call> newListItem = new ArrayList<>();
        newListItem.add(previousCall);
        list.add(new CallLogItemDate(date));
        // A single call is added here; the loop does not run and the add after it is skipped, so
        // the call is not added twice.
        if (items.size() == 1) {
            list.add(new CallLogItemCall(newListItem, buildTitle(newListItem)));
        }
        // Example for calls A, A, B by E164 number: at i=1 the number matches, so the call is
        // appended; at i=2 it differs, so [A, A] is closed and [B] started; the add after the loop
        // closes [B], giving Date, Call(A,A), Call(B).
        for (int i = 1; i < items.size(); i++) {
            Call currentCall = items.get(i);
            String previousNumber = previousCall.getE164PhoneNumber();
            String currentNumber = currentCall.getE164PhoneNumber();
            // Contact types exactly equal to 16, not merely containing it, always close the
            // running group even for the same number; only the incoming call is tested. Two null
            // numbers count as equal under Objects.equals and are merged.
            if (CallLogFlags.isEqualFlags(currentCall.getContactTypes(), 16)
                    || !Objects.equals(previousNumber, currentNumber)) {

                list.add(new CallLogItemCall(newListItem, buildTitle(newListItem)));
                newListItem = new ArrayList<>();
                newListItem.add(currentCall);
                previousCall = currentCall;
            } else {
                newListItem.add(currentCall);
            }
        }
        if (items.size() != 1) {
            list.add(new CallLogItemCall(newListItem, buildTitle(newListItem)));
        }

        return list;
    }

    private void startListenCallLog() {
        Timber.tag("CallLog").d("startListenCallLog");

        // Each getCallLog emission is a whole batch: calls are bucketed by day, sorted newest day
        // first, turned into a header plus grouped rows, then flattened and gathered by toList
        // into one list. Errors go to CallLogErrorHandler, which wraps them through throwReadError
        // and rethrows.
        addDisposable(
                callLogInteractor.getCallLog()
                        .doOnNext(it -> Timber.tag("CallLog").d("next part of call log ready to be shown, size == %s", it.size()))
                        .flatMap((items) ->
                                Observable.fromIterable(items)
                                        .groupBy((call) -> DateUtils.truncateToDay(call.getCallDate()))
                                        // newest date first
                                        .sorted((date, observable) -> observable.getKey().compareTo(date.getKey()))
                                        .flatMap((groupedItem) -> groupedItem
                                                .toList()
                                                .map((calls) -> buildGroupedItems(groupedItem.getKey(), calls))
                                                .toObservable()
                                        )
                                        .flatMapIterable(CallLogListMapper.INSTANCE)
                                        .toList()
                                        .toObservable()
                        )
                        .unsubscribeOn(ioScheduler)
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribe((items) -> {
                            // setValue must run on the main thread, and this relies on uiScheduler
                            // being that thread; updateState follows, so an empty batch
                            // immediately yields EMPTY.
                            Timber.tag("CallLog").d("updating ui call log");
                            callLogData.setValue((List<CallLogItem2>) items);
                            updateState();
                        }, CallLogErrorHandler.INSTANCE)
        );

        // This stream has no observeOn and may emit on any thread, so postValue is used.
        addDisposable(
                callLogInteractor.observeLoading()
                        .subscribe(loadingData::postValue)
        );
    }

    /**
     * Runs startListenCallLog as an action on ioScheduler, so the subscriptions start off the
     * constructor's thread.
     */
    private void startListenCallLogAsync() {
        Timber.tag("CallLog").d("startListenCallLogAsync");
        addDisposable(
                Completable.fromAction(this::startListenCallLog)
                        .subscribeOn(ioScheduler)
                        .subscribe());
    }

    private String buildTitle(List<Call> group) {
        String title;
        // CollectionsKt.first throws on an empty group; buildGroupedItems never passes one.
        final Call call = CollectionsKt.first(group);
        // Rows whose first call has contact types exactly 16 get a null title.
        if (CallLogFlags.isEqualFlags(call.getContactTypes(), 16)) {
            title = null;
        } else {
            // Example: three calls named "Office" give "Office (3)", and one call gives "Office"
            // with no suffix; when StringUtils.isNullOrBlank accepts the name, the formatted E164
            // number is used instead.
            final String countContacts = group.size() == 1 ? "" : " (" + group.size() + ")";
            final String callerName = call.getCallerName();
            title = (StringUtils.isNullOrBlank(callerName) ? call.getE164FormattedPhoneNumber() : callerName) + countContacts;
        }
        return title;
    }

    /**
     * Always throws, keeping the incoming error as the cause; CallLogErrorHandler calls it to turn
     * stream errors into this exception.
     */
    static void throwReadError(final Throwable throwable) throws Exception {
        throw new IllegalStateException("An error occurred while reading call log", throwable);
    }

    public void onAdsClick() {
        // The DISCOUNT banner is reported as the year promo; any other value, including null
        // before a banner arrives, is reported as the plain call log purchase. Both paths then
        // open the stand-alone first-run wizard.
        if (AggressiveAdsBannerId.DISCOUNT == adsData.getValue()) {
            analytics.onInAppPurchaseOpened("YearPromoBanner");
            analytics.onPremiumBannerInAppYearPromoClick(PromoPlacement.CALL_LOG);
        } else {
            analytics.onInAppPurchaseOpened("CallLog");
            analytics.onPremiumBannerInAppClick();
        }
        analytics.onInAppPurchaseOpenedFromCallLog();
        router.navigateTo(ScreenProvider.OnboardingScreens.firstRunWizardStandAloneScreen());
    }

    public void onScroll(int currentPosition, int elementsNumber) {
        // Example: with 40 elements the threshold is 21; reaching position 21 loads more and
        // records 21, so the next load waits until the count grows to at least 42, which gives a
        // threshold of 22.
        final int updatePosition = elementsNumber / 2 + 1;
        if (currentPosition >= updatePosition && updatePosition > lastUpdatePosition) {
            Timber.tag("CallLog").d("Scrolled to load new items currentPosition == %s; updatePosition == %s, mPreviousUpdatePosition == %s, elementsNumber == %s", currentPosition, updatePosition, lastUpdatePosition, elementsNumber);
            callLogInteractor.loadMoreCalls();
            lastUpdatePosition = updatePosition;
        }
    }

    public void openScreenForNumber(String phoneNumber) {
        router.navigateTo(ScreenProvider.ContactScreens.contactInfoActivityScreen(phoneNumber));
    }

    public void onHelpClick() {
        analytics.onPermissionsAlertClick();
        router.navigateTo(ScreenProvider.PermissionScreens.permissionsActivityScreen());
    }

    public void onIgnoredPermissionsClick() {
        router.navigateTo(ScreenProvider.PermissionScreens.permissionsActivityScreen());
    }

    public void requestPermissions(final Context context) {
        // Checks permission group 1, the same group updateState requires; when a rationale is due,
        // the call log explanation is started with the given context.
        permissionChecker
                .onShowRationale((permissions) -> FirstRunWizardStandAloneActivity.startCallLogExplanation(context))
                .check(1);
    }

    public LiveData<AggressiveAdsBannerId> getAds() {
        return adsData;
    }

    public LiveData<List<CallLogItem2>> getCallLog() {
        return callLogData;
    }

    public LiveData<CallLogViewState> getCallLogState() {
        return stateData;
    }

    public LiveData<Boolean> getHasIgnoredPermissions() {
        return ignoredPermissionsData;
    }

    public LiveData<Boolean> getIsPermissionAlertVisible() {
        return permissionAlertData;
    }

    public LiveData<Boolean> isCallLogLoading() {
        return loadingData;
    }

    @Override
    protected void onCleared() {
        Timber.tag("CallLog").d("CallLogViewModel:onCleared");
        super.onCleared();
        // Resets the interactor's call log size and stops the event source that feeds
        // refreshEvent.
        callLogInteractor.resetCallLogSize();
        eventReceiver.stop();
    }

    public LiveData<Unit> getRefreshEvent() {
        return refreshEvent;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Reloads on every resume; the flags below use setValue, so this must run on the main
        // thread before updateState reads the current list.
        callLogInteractor.reloadCallLog();
        permissionAlertData.setValue(!permissionListRepository.isAllGranted());
        ignoredPermissionsData.setValue(permissionListRepository.shouldShowPermissions());
        updateState();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Adds a banner subscription on each start; the latest banner id lands in adsData, which
        // onAdsClick reads.
        addDisposable(
                adsBannerRepository.getBanners(AggressiveAdsBannerPlacement.CALL_LOG)
                        .observeOn(uiScheduler)
                        .subscribe(info -> adsData.postValue(info.getBannerId())));
    }

    public void updateState() {
        // Order matters: a missing permission group 1 overrides everything, a null list means
        // nothing has been delivered yet (LOADING), and only a delivered list decides between
        // EMPTY and CALL_LOG. This uses setValue, so call it on the main thread.
        if (!permissionsRepository.hasPermissionGroup(1)) {
            stateData.setValue(CallLogViewState.NEED_PERMISSION);
        } else if (callLogData.getValue() == null) {
            stateData.setValue(CallLogViewModel.CallLogViewState.LOADING);
        } else if (callLogData.getValue().isEmpty()) {
            stateData.setValue(CallLogViewState.EMPTY);
        } else {
            stateData.setValue(CallLogViewState.CALL_LOG);
        }
    }

    // Lets a list of items be flattened into its elements.
    static Iterable toIterable(List list) throws Exception {
        // Returns the same list object; nothing is copied.
        return list;
    }

    /**
     * Screen states chosen only by updateState.
     */
    public enum CallLogViewState {
        EMPTY,
        CALL_LOG,
        NEED_PERMISSION,
        LOADING
    }
}
