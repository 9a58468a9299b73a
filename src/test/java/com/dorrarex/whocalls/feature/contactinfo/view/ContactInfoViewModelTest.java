package com.dorrarex.whocalls.feature.contactinfo.view;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import unnamed.DataRequester;
import unnamed.ScanRecord;

/** J2.3: the contact card asks for the number's info on the io scheduler the graph passes, never on the main thread. */
public class ContactInfoViewModelTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }

    @Test
    public void infoIsRequestedOnTheIoScheduler() {
        List<String> requests = new ArrayList<>();
        DataRequester requester = new DataRequester() {
            @Override public void submit(String number) { }
            @Override public Observable<ScanRecord> observeResult(String number) {
                return Observable.defer(() -> {
                    requests.add(number);
                    return Observable.never();
                });
            }
        };
        TestScheduler io = new TestScheduler();
        // In the order AppComponentImpl passes them: main, then io
        ContactInfoViewModel viewModel = ContactInfoViewModel_Factory.newInstance(requester, stub(RateUsInteractor.class),
                stub(Analytics.class), Schedulers.trampoline(), io);

        viewModel.loadInfo("+79001234567");
        assertEquals(0, requests.size());
        io.triggerActions();
        assertEquals("[+79001234567]", requests.toString());
    }
}
