package com.dorrarex.whocalls.feature.popup.domain;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.BlockingMode;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.PopupSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.calllog.CallStatus;
import com.dorrarex.whocalls.feature.popup.data.CallDataSource;
import com.dorrarex.whocalls.feature.popup.data.CallsCompletedEvent;
import com.dorrarex.whocalls.feature.popup.data.CloudInfoRepository;
import com.dorrarex.whocalls.feature.popup.data.OutgoingCallEvent;
import com.dorrarex.whocalls.feature.popup.data.PopupEvent;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import unnamed.CallBlockerSettings;
import unnamed.CallDirection;
import unnamed.Item;
import unnamed.PopupInfoModel;

/**
 * An outgoing spam call is ended half a second after it starts, and only with premium.
 * A finished call gets the after-call popup, or is only counted in the call statistics.
 */
public class PopupInteractorImplTest {
    private static final String SPAM = "+14155550123";
    private static final String CLEAN = "+14155550199";

    private final Map<String, Object> settings = new HashMap<>();
    private final PublishSubject<PopupEvent> events = PublishSubject.create();
    private final List<String> log = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                settings.containsKey(m.getName()) ? settings.get(m.getName())
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == long.class ? 0L
                        : m.getReturnType().isInterface() ? stub(m.getReturnType()) : null);
    }

    private final CallBlockerSettings statistics = (CallBlockerSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{CallBlockerSettings.class}, (p, m, a) -> log.add("count " + a[2] + " " + a[0]));

    private PopupInteractorImpl interactor() {
        CallDataSource source = new CallDataSource() {
            @Override public void endCall(String number, CallDirection direction, IncomingCallCategoryToBlock category) {
                log.add("end " + direction + " " + number);
            }
            @Override public void startCall(String number, CallDirection direction) {
                log.add("start " + direction + " " + number);
            }
            @Override public Observable<PopupEvent> observeCallEvents() { return events; }
        };
        // The cloud knows SPAM as spam (contact type 2, robocalls) and CLEAN as nobody (32)
        CloudInfoRepository cloud = stub(CloudInfoRepository.class);
        CloudInfoRepository repository = (CloudInfoRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CloudInfoRepository.class}, (p, m, a) -> m.getName().equals("observeCloudInfo")
                        ? Observable.just(new PopupInfoModel(SPAM.equals(a[0]) ? 2 : 32, (String) a[0], true, true, null, null))
                        : m.invoke(cloud, a));
        settings.put("getLicense", stub(WhoCallsLicense.class));
        SettingsStorage storage = stub(SettingsStorage.class);
        LicenseManager license = stub(LicenseManager.class);
        Platform platform = stub(Platform.class);
        PermissionsRepository permissions = stub(PermissionsRepository.class);
        IncomingCallsInteractor incoming = new IncomingCallsInteractor(storage, license, platform, permissions);
        PopupBlockingPolicy policy = new PopupBlockingPolicy(number -> SPAM.equals(number)
                ? Collections.singletonList(new Item.Category(21, "robocalls")) : Collections.emptyList(), () -> incoming);
        PopupInteractorImpl interactor = new PopupInteractorImpl(source, repository, () -> storage, platform,
                stub(TimeProvider.class), () -> statistics, incoming,
                new OutgoingCallsSettingsInteractor(storage, license, platform, permissions), policy,
                stub(Analytics.class), stub(PopupDismissListener.class), stub(PhoneNumberFormatter.class));
        interactor.dismiss();
        interactor.observeState().subscribe(state -> log.add(state instanceof CallPopupState
                ? "popup " + state.getCallStatus() + " " + ((CallPopupState) state).getCallTime() : state.getClass().getSimpleName()));
        return interactor;
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void outgoingSpamIsEndedHalfASecondLaterOnlyForPremium() {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        settings.put("getOutgoingCallInfoSetting", PopupSetting.ShowAlways);
        settings.put("getOutgoingCallsBlockingSetting", BlockingMode.BLOCK);
        interactor();
        events.onNext(new OutgoingCallEvent(SPAM, true));
        time.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        assertEquals("[start OUTGOING " + SPAM + "]", log.toString());

        settings.put("isPremium", true);
        log.clear();
        events.onNext(new OutgoingCallEvent(SPAM, true));
        events.onNext(new OutgoingCallEvent(CLEAN, true));
        time.advanceTimeBy(499, TimeUnit.MILLISECONDS);
        assertEquals("[]", log.toString());
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals("[end OUTGOING " + SPAM + ", start OUTGOING " + CLEAN + "]", log.toString());
    }

    @Test
    public void missedCallGetsTheAfterCallPopupWhileThePhoneIsActive() {
        settings.put("canDrawOverlays", true);
        settings.put("getCallFinishInfoRequestSetting", PopupSetting.ShowAlways);
        interactor();
        events.onNext(new CallsCompletedEvent(SPAM, true, false, CallStatus.Missed, 1000L, CallType.Missed));
        events.onNext(new CallsCompletedEvent(SPAM, false, false, CallStatus.Incoming, 2000L, CallType.Incoming));

        assertEquals("[popup MISSED_INCOMING 1000, count OTHER " + SPAM + ", NoPopupState]", log.toString());
    }
}
