package com.dorrarex.whocalls.feature.cloudmessaging;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.WhoCallsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push message, as the system delivers it to the manifest's Firebase receiver, shows as a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class PushMessageTest {

    @Test
    public void pushThroughFirebaseReceiverShowsNotification() throws Exception {
        Device.push(new Intent().putExtra("title", "Sale").putExtra("body", "Half off").putExtra("link", "https://vendor.example/offer"));

        Device.runUntil(() -> Device.notificationText().contains("Sale | Half off"));
        assertTrue(Device.notificationText(), Device.notificationText().contains("Sale | Half off"));
    }
}
