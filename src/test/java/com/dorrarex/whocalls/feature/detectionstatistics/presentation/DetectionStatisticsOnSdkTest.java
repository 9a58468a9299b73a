package com.dorrarex.whocalls.feature.detectionstatistics.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.who_calls.Device;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Detection statistics, begun behind the bases' signature check: when the main screen opens after the wizard, the detection statistics
 * dialog counts the period's calls by the reputation cloud's verdicts: the spammer's calls as spam, the known
 * organisation's as identified, those of a number filed under a fraud category as fraud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class DetectionStatisticsOnSdkTest {
    @Test
    public void theDialogCountsThePeriodsCallsByVerdict() throws Exception {
        Device.installCallLog();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 10; i++) {
            Device.addCall(i <= 5 ? "+15550100666" : i <= 8 ? "+15550100123" : "+15550100999", Calls.INCOMING_TYPE, now - i * 3_600_000L, 10);
        }
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment shown = null;
        for (long end = System.currentTimeMillis() + 20_000; shown == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DetectionStatisticsFragment");
        }
        Dialog dialog = shown.getDialog();
        assertEquals("5", ((TextView) dialog.findViewById(R.id.detection_statistics_spam_value)).getText().toString());
        assertEquals("3", ((TextView) dialog.findViewById(R.id.detection_statistics_yellow_value)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.detection_statistics_fraud_value)).getText().toString());
        assertEquals("Spam detected in 7 days", ((TextView) dialog.findViewById(R.id.detection_statistics_title)).getText().toString());
    }
}
