package com.dorrarex.whocalls.feature.popup.domain;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.popup.data.CloudInfoSource;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.CallerInfoState;

/** A prefetch starts the cloud lookup of the number, so its info is at hand when the call comes. */
public class PopupCloudInfoInteractorTest {
    private final List<String> log = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    @Test
    public void prefetchStartsTheLookupOfTheNumber() {
        CloudInfoSource source = new CloudInfoSource() {
            @Override
            public Observable<CallerInfoState> requestCloudInfo(String phoneNumber, CloudInfoRequestCase requestCase) {
                return Observable.defer(() -> {
                    log.add("lookup " + phoneNumber);
                    return Observable.just((CallerInfoState) CallerInfoState.Idle.INSTANCE);
                });
            }

            @Override
            public void cancelRequest(String phoneNumber) {
                log.add("cancel " + phoneNumber);
            }
        };
        PopupCloudInfoInteractor interactor = new PopupCloudInfoInteractor(() -> source, stub(Analytics.class),
                stub(OfflineDbRepository.class), Schedulers.trampoline());

        interactor.prefetch("+15550100666");

        assertEquals("[lookup +15550100666]", log.toString());
    }
}
