package com.dorrarex.whocalls.feature.contacthistory.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoActivity;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact history, begun behind the bases' signature check: the contact card's call history lists the calls of its number from the
 * system call log, with their durations, and no other number's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class ContactHistoryOnSdkTest {
    @Test
    public void theCardsHistoryListsTheNumbersCalls() throws Exception {
        Device.installCallLog();
        long now = System.currentTimeMillis();
        Device.addCall("+15550100666", Calls.INCOMING_TYPE, now - 7_200_000, 125);
        Device.addCall("+15550100123", Calls.OUTGOING_TYPE, now - 5_400_000, 60);
        Device.addCall("+15550100666", Calls.BLOCKED_TYPE, now - 3_600_000, 0);
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        ContactInfoActivity card = Robolectric.buildActivity(ContactInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
                        .putExtra("contact.phone_number", "+15550100666")).setup().get();
        card.findViewById(R.id.contact_info_history_btn).performClick();
        List<String> durations = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 20_000; durations.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView history = card.findViewById(R.id.contact_history_recycler);
            durations.clear();
            for (int i = 0; history != null && i < history.getChildCount(); i++) {
                durations.add(((TextView) history.getChildAt(i).findViewById(R.id.item_contact_history_call_duration)).getText().toString());
            }
        }
        // newest first: the blocked call, then the incoming one of 2 min 5 s; the other number's call is not there
        assertEquals("[Duration: 00:00, Duration: 02:05]", durations.toString());
    }
}
