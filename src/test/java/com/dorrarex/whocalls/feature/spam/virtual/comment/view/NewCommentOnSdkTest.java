package com.dorrarex.whocalls.feature.spam.virtual.comment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.PhoneNumberParser;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.CommentedPhoneNumbersStorage;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Commenting on a number, begun behind the bases' signature check: a comment written on the screen the caller popup opens for a number the
 * cloud knows is stored as the user's comment of that number in the SDK, to be sent with the next report, and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class NewCommentOnSdkTest {
    @Test
    public void theWrittenCommentIsStoredForTheNumber() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        NewCommentActivity screen = Robolectric.buildActivity(NewCommentActivity.class, NewCommentActivity.Companion
                .createYellowPagesIntent(RuntimeEnvironment.getApplication(), "+15550100123", "Example Clinic", null))
                .setup().get();
        ((EditText) screen.findViewById(R.id.new_comment_edit)).setText("Parking behind the building");
        screen.findViewById(R.id.new_comment_done_btn).performClick();
        for (long end = System.currentTimeMillis() + 10_000; !screen.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.isFinishing());
        SdkWrapper sdk = SdkStartedApplication.provided("sdkWrapperProvider");
        assertEquals("Parking behind the building", sdk.getPhoneNumberInfoManager()
                .getUserProvidedInfo(new PhoneNumberParser(screen, "+15550100123").parse()).getComment());
        // and the number waits for the next report to the cloud
        CommentedPhoneNumbersStorage pending = SdkStartedApplication.provided("commentedPhoneNumbersStorageProvider");
        assertEquals(Collections.singletonList("+15550100123"), pending.getPhoneNumbers());
    }
}
