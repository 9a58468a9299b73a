package com.dorrarex.whocalls.feature.calllog.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Call log, begun behind the bases' signature check: after the wizard the launcher opens on the call log tab, which lists
 * the calls of the system call log with the reputation cloud's verdicts, the spammer's in red.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class CallLogOnSdkTest {
    @Test
    public void theCallLogTabListsTheCallsWithTheCloudsVerdicts() throws Exception {
        Device.installCallLog();
        long now = System.currentTimeMillis();
        Device.addCall("+15550100666", Calls.INCOMING_TYPE, now - 3_600_000, 20);
        Device.addCall("+15550100123", Calls.MISSED_TYPE, now - 7_200_000, 0);
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.call_log_recycler);
        Map<String, TextView> verdicts = new LinkedHashMap<>();
        for (long end = System.currentTimeMillis() + 20_000; verdicts.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            verdicts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView verdict = list.getChildAt(i).findViewById(R.id.item_call_log_call_verdict);
                if (verdict != null && verdict.getVisibility() == View.VISIBLE) {
                    TextView name = list.getChildAt(i).findViewById(R.id.item_call_log_call_name);
                    verdicts.put(name.getText() + ": " + verdict.getText(), verdict);
                }
            }
        }

        assertEquals("[+15550100666: Debt collectors, Example Clinic: Health and beauty]", verdicts.keySet().toString());
        assertEquals(ContextCompat.getColor(main, R.color.kwca_rest_red),
                verdicts.get("+15550100666: Debt collectors").getCurrentTextColor());
    }
}
