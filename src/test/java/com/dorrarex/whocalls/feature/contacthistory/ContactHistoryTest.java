package com.dorrarex.whocalls.feature.contacthistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.CallLog.Calls;

import org.robolectric.RuntimeEnvironment;

import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.feature.calllog.CallStatus;
import com.dorrarex.whocalls.feature.contacthistory.data.ContactHistoryDataRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.contacthistory.data.ContactHistoryItemAdapter_Factory;
import com.dorrarex.whocalls.feature.contacthistory.domain.implementation.ContactHistoryDataInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryViewModel;
import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryViewModel_Factory;
import com.dorrarex.whocalls.impl.CallLogItemImpl;
import com.dorrarex.whocalls.sdk.CallLogQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;
import unnamed.ContactHistoryItem;

/** The history screen's model lists one number's calls with their status (blocked shown as rejected), loaded once. */
@RunWith(RobolectricTestRunner.class)
public class ContactHistoryTest {

    @Test
    public void listsTheNumbersCallsWithTheirStatusAndLoadsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        List<CallLogItem> log = Arrays.asList(
                new CallLogItemImpl(context, "RU", "RU", Calls.INCOMING_TYPE, 1000L, 30L, 0, 0),
                new CallLogItemImpl(context, "RU", "RU", Calls.BLOCKED_TYPE, 2000L, 0L, 0, 0),
                new CallLogItemImpl(context, "RU", "RU", Calls.MISSED_TYPE, 3000L, 0L, 0, 0));
        List<String> queried = new ArrayList<>();
        CallLogQuery query = new CallLogQuery() {
            @Override public Single<Boolean> hasCallLogEntry(String number) { return Single.just(true); }
            @Override public Flowable<CallLogItem> observeCallLogItems(String number) {
                queried.add(number);
                return Flowable.fromIterable(log);
            }
        };
        ContactHistoryViewModel viewModel = ContactHistoryViewModel_Factory.newInstance(
                ContactHistoryDataInteractorImpl_Factory.newInstance(
                        ContactHistoryDataRepositoryImpl_Factory.newInstance(query, ContactHistoryItemAdapter_Factory.newInstance())));

        viewModel.loadHistory("+79123456789");
        viewModel.loadHistory("+79123456789");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(
                new ContactHistoryItem(1000L, 30L, CallStatus.Incoming),
                new ContactHistoryItem(2000L, 0L, CallStatus.Rejected),
                new ContactHistoryItem(3000L, 0L, CallStatus.Missed)), viewModel.getHistory().getValue());
        assertEquals(Arrays.asList("+79123456789"), queried);
    }
}
