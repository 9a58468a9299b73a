package com.dorrarex.whocalls.feature.statistics.callfilter.domain.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.callfilterstatistics.BaseReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.MessageCase;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.feature.calllog.CallLogUpdateType;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper.CallFilterStatisticsConverterImpl;
import com.dorrarex.whocalls.feature.statistics.callfilter.repository.CallFilterStatisticsCacheImpl;
import com.dorrarex.whocalls.feature.statistics.callfilter.repository.CallFilterStatisticsRepository;
import com.dorrarex.whocalls.impl.PhoneNumberImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import unnamed.CallInfoBuilderImpl;
import unnamed.CallType2;
import unnamed.LookupStatus;
import unnamed.NumberStatus;

/** J11.3: a call that shows up in the call log is sent to the call-filter statistics with the popup's feedback. */
@RunWith(RobolectricTestRunner.class)
public class CallFilterStatisticsInteractorTest {

    /** An interface answering the named methods (a Supplier anew on each call) and defaults elsewhere. */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Object answer = answers.get(m.getName());
            if (answer instanceof Supplier) return ((Supplier<?>) answer).get();
            if (answer != null) return answer;
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == long.class) return 0L;
            if (r == int.class) return 0;
            return r.isEnum() ? r.getEnumConstants()[0] : null;
        });
    }

    @Test
    public void newCallIsSentWithTheFeedbackGivenForIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<CallLogItem> callLog = new ArrayList<>();
        PublishSubject<CallLogUpdateType> updates = PublishSubject.create();
        CallLogRepository repository = stub(CallLogRepository.class, Map.of("getUpdates", updates,
                "getCallLogItems", (Supplier<?>) () -> {
                    Iterator<CallLogItem> it = new ArrayList<>(callLog).iterator();
                    return new CloseableIterator<CallLogItem>() {
                        @Override public boolean hasNext() { return it.hasNext(); }
                        @Override public CallLogItem next() { return it.next(); }
                        @Override public void close() { }
                    };
                }));
        List<ClientCallFilterStatistic> sent = new ArrayList<>();
        Object callFilterManager = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.dorrarex.whocalls.managers.CallFilterManager.class}, (p, m, a) -> {
                    if (m.getName().equals("getSettings")) return new CallInfoBuilderImpl();
                    if (m.getName().equals("setSettings")) sent.add((ClientCallFilterStatistic) a[0]);
                    return null;
                });
        CallFilterStatisticsRepository statistics = new CallFilterStatisticsRepository(
                context.getSharedPreferences("cfs_test", Context.MODE_PRIVATE),
                stub(com.dorrarex.whocalls.core.sim.SimCountManager.class, Map.of("getSimCount", 2)),
                stub(com.dorrarex.whocalls.core.platform.Config.class, Map.of("getAppVersion", "1.2.3.45")),
                new CallFilterStatisticsCacheImpl(),
                stub(com.dorrarex.whocalls.sdk.SdkWrapper.class, Map.of("getCallFilterManager", callFilterManager)));
        Object phoneBook = stub(com.dorrarex.whocalls.PhoneBookInfo.class, Map.of("getStatus", PhoneBookInfoStatus.NoData));
        CallFilterStatisticsConverterImpl converter = new CallFilterStatisticsConverterImpl(
                stub(com.dorrarex.whocalls.feature.spam.LocalSpamRepository.class, Map.of("containsNumber", Single.just(true))),
                stub(com.dorrarex.whocalls.sdk.PhoneInfoProvider.class, Map.of("getContact",
                        stub(com.dorrarex.whocalls.Contact.class, Map.of("getPhoneBookInfo", phoneBook)))));
        IncomingCallsInteractor incomingCalls = new IncomingCallsInteractor(
                stub(com.dorrarex.whocalls.core.platform.SettingsStorage.class, Map.of("getSpamCallAction", IncomingSpamCallActionSetting.BLOCK_ALL)),
                stub(com.dorrarex.whocalls.feature.license.interfaces.LicenseManager.class, Collections.emptyMap()),
                stub(com.dorrarex.whocalls.core.platform.Platform.class, Collections.emptyMap()),
                stub(com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository.class, Collections.emptyMap()));
        CallFilterStatisticsInteractor interactor = new CallFilterStatisticsInteractor(Schedulers.trampoline(), repository, statistics,
                stub(com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository.class, Map.of("hasPermissionGroup", true)),
                converter, stub(com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository.class, Collections.emptyMap()), incomingCalls);

        interactor.initialize();
        long callTime = System.currentTimeMillis() + 1000;
        callLog.add(stub(CallLogItem.class, Map.of("getCallType", CallType.Incoming, "getTime", callTime,
                "getEndTime", callTime + 30_000, "getDuration", 30L, "getMnc", 1, "getMcc", 250,
                "getPhoneNumberInstance", new PhoneNumberImpl("+15550100666", "+15550100666"))));
        updates.onNext(CallLogUpdateType.NEW_CALL);
        assertEquals(0, sent.size());

        interactor.updateCallStatistics("+15550100666", callTime, CallType2.SPAM, LookupStatus.LOADED, NumberStatus.KNOWN);

        assertEquals(1, sent.size());
        ClientCallFilterStatistic statistic = sent.get(0);
        assertEquals("+15550100666", statistic.getCallerId());
        assertEquals(com.dorrarex.whocalls.callfilterstatistics.CallType.AcceptedIncomingCall, statistic.getCallType());
        assertEquals(MessageCase.WithinFeedbackSpam, statistic.getMessageCase());
        assertEquals(BaseReputationStatus.Known, statistic.getBaseReputationStatus());
        assertEquals(2, statistic.getSimCount());
        assertEquals(callTime, statistic.getCallMetadata().getDateTime());
        assertEquals(45, statistic.getWhoCallsVersion().getBuildVersion());
    }
}
