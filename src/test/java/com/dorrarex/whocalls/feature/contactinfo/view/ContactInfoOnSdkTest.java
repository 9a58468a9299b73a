package com.dorrarex.whocalls.feature.contactinfo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.who_calls.Device;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Contact card, begun behind the bases' signature check: a call log row opens the contact card of its number, which shows the
 * reputation cloud's name and category and the number's region.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class ContactInfoOnSdkTest {
    @Test
    public void aCallLogRowOpensTheCardWithTheCloudsNameCategoryAndTheRegion() throws Exception {
        Device.installCallLog();
        Device.addCall("+15550100123", Calls.MISSED_TYPE, System.currentTimeMillis() - 3_600_000, 0);
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();
        RecyclerView list = main.findViewById(R.id.call_log_recycler);
        View row = null;
        for (long end = System.currentTimeMillis() + 20_000; row == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.item_call_log_call_name);
                if (name != null && "Example Clinic".contentEquals(name.getText())) {
                    row = list.getChildAt(i).findViewById(R.id.item_call_log_container);
                }
            }
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // the launcher pauses before the card starts, as on a device
        launcher.pause();

        ContactInfoActivity card = Robolectric.buildActivity(ContactInfoActivity.class, opened).setup().get();
        TextView categories = card.findViewById(R.id.contact_info_categories);
        for (long end = System.currentTimeMillis() + 20_000; categories.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Example Clinic", ((TextView) card.findViewById(R.id.contact_info_name)).getText().toString());
        assertEquals("Health and beauty", categories.getText().toString());
        assertEquals("United States", ((TextView) card.findViewById(R.id.contact_info_tag)).getText().toString());
    }
}
