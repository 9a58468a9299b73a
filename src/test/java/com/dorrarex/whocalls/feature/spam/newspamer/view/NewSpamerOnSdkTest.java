package com.dorrarex.whocalls.feature.spam.newspamer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorrarex.who_calls.Device;
import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/**
 * Adding a spammer, begun behind the bases' signature check: the notification's add-spam action opens my spam list and the new
 * spammer form; a number and then a range saved there go to the SDK's black list and black pool and show in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class NewSpamerOnSdkTest {
    @Test
    public void aNumberAndARangeAddedShowInMySpamListAndTheBlackPool() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .setAction("com.dorrarex.who_calls.AddSpamFromServiceNotification")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(launcher.get()).getNextStartedActivity();
        launcher.pause();

        save(form, "+12025550177", null, "debt collector");
        save(form, "+12025550100", "+12025550199", "office");

        launcher.resume();
        SdkWrapper sdk = SdkStartedApplication.provided("sdkWrapperProvider");
        String texts = "";
        BlackPoolRange[] pool = {};
        for (long end = System.currentTimeMillis() + 20_000; (!texts.endsWith("to +12025550199|") || pool.length == 0) && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            texts = Device.texts(launcher.get().findViewById(R.id.spam_list_recycler));
            pool = sdk.getBlackPoolManager().getAllRanges();
        }
        assertEquals("+12025550177|debt collector|office|from +12025550100|to +12025550199|", texts);
        assertEquals(1, pool.length);
        assertEquals(12025550100L, pool[0].getLongPhoneNumberFrom());
        assertEquals(12025550199L, pool[0].getLongPhoneNumberTo());
    }

    /** Fills the form the add-spam action opened (a range when it has an end) and saves it with the toolbar's action. */
    private static void save(Intent form, String number, String endNumber, String comment) throws Exception {
        ActivityController<NewSpamerActivity> controller = Robolectric.buildActivity(NewSpamerActivity.class, form).setup();
        NewSpamerActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        if (endNumber != null) {
            ((Spinner) activity.findViewById(R.id.new_spamer_spinner)).setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.new_spamer_first_phone_number)).setText(number);
            ((EditText) activity.findViewById(R.id.new_spamer_second_phone_number)).setText(endNumber);
        } else {
            ((EditText) activity.findViewById(R.id.new_spamer_single_phone_number)).setText(number);
            Button categories = activity.findViewById(R.id.new_spamer_change_categories_btn);
            assertTrue(categories.isShown());
            assertEquals("Add category", categories.getText().toString());
        }
        ((EditText) activity.findViewById(R.id.new_spamer_comment)).setText(comment);
        shadowOf(activity).clickMenuItem(R.id.new_spamer_action);
        for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the form closes once saved", activity.isFinishing());
        controller.pause().stop().destroy();
    }

}
