package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import android.content.Context;

import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoCategoriesListener;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.OfflineDbInfo;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.feature.detectionstatistics.data.DetectionStatisticsRepoImpl;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;
import com.dorrarex.whocalls.impl.PhoneNumberImpl;
import com.dorrarex.whocalls.sdk.CallCheckResult;
import com.dorrarex.whocalls.sdk.OfflineContactData;
import com.dorrarex.whocalls.sdk.PhoneInfoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The statistics dialog's counts come from the cloud verdicts of the last period's calls, once a period. */
@RunWith(RobolectricTestRunner.class)
public class DetectionStatisticsInteractorImplTest {
    private static final long NOW = TimeUnit.DAYS.toMillis(100);

    /** An interface answering the named methods (a Function of the arguments) and defaults elsewhere. */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (answers.containsKey(m.getName())) return answers.get(m.getName()).apply(a);
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == long.class || r == int.class) return r == long.class ? (Object) 0L : (Object) 0;
            return r.isEnum() ? r.getEnumConstants()[0] : r.isInterface() ? stub(r, Collections.emptyMap()) : null;
        });
    }

    private static CallCheckResult result(PhoneNumber number, boolean globalSpammer) {
        CloudInfo cloud = stub(CloudInfo.class, Map.of(
                "getStatus", a -> CloudInfoStatus.LoadedFromCloud,
                "isGlobalSpammer", a -> globalSpammer,
                "getCategoriesAsync", a -> { ((CloudInfoCategoriesListener) a[0]).onCategoriesReceived(Collections.emptyList()); return null; }));
        return new CallCheckResult(number, new OfflineContactData(stub(UserProvidedInfo.class, Collections.emptyMap()),
                stub(PhoneBookInfo.class, Collections.emptyMap()), stub(OfflineDbInfo.class, Collections.emptyMap())), cloud);
    }

    @Test
    public void countsTheCallsOfThePeriodOncePerPeriod() {
        List<CallLogItem> callLog = new ArrayList<>();
        Map<String, CallCheckResult> verdicts = new HashMap<>();
        // newest first: 6 spammers and 4 known numbers in the last 7 days, a private call, then an older spammer
        for (int i = 0; i < 12; i++) {
            PhoneNumber number = new PhoneNumberImpl(i == 10 ? "" : "+1555010010" + i, "+1555010010" + i);
            long time = NOW - TimeUnit.HOURS.toMillis(i < 11 ? i : 24 * 8);
            callLog.add(stub(CallLogItem.class, Map.of("getPhoneNumberInstance", a -> number, "getTime", a -> time)));
            verdicts.put(number.getRawPhoneNumber(), result(number, i < 6 || i == 11));
        }
        CallLogRepository calls = stub(CallLogRepository.class, Map.of("getCallLogItems", a -> {
            Iterator<CallLogItem> it = callLog.iterator();
            return new CloseableIterator<CallLogItem>() {
                @Override public boolean hasNext() { return it.hasNext(); }
                @Override public CallLogItem next() { return it.next(); }
                @Override public void close() { }
            };
        }));
        PhoneInfoProvider cloud = stub(PhoneInfoProvider.class, Map.of("getCloudInfo",
                a -> Observable.just(verdicts.get(((PhoneNumber) a[0]).getRawPhoneNumber()))));
        DetectionStatisticsRepoImpl storage = new DetectionStatisticsRepoImpl(
                stub(RemoteConfigDataProvider.class, Map.of("getCacheExpirationTime", a -> 7L)),
                RuntimeEnvironment.getApplication().getSharedPreferences("detection_test", Context.MODE_PRIVATE), () -> NOW);
        DetectionStatisticsInteractorImpl interactor = new DetectionStatisticsInteractorImpl(calls, cloud, storage, () -> NOW,
                stub(Analytics.class, Collections.emptyMap()), Schedulers.trampoline(), Schedulers.trampoline());

        interactor.observeResults().test().assertValue(new DetectionStatistics(4, 6, 0));

        interactor.updateLastDisplayTime();
        interactor.observeResults().test().assertNoValues().assertComplete();
    }
}
