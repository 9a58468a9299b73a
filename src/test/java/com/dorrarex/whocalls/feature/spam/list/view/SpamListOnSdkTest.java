package com.dorrarex.whocalls.feature.spam.list.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import com.dorrarex.who_calls.Device;
import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The spam tab, begun behind the bases' signature check: my spam list, as an earlier run left it in the SDK's storage (a blocked
 * number with its comment, a blocked range), is read at the app's start and shown on the spam tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SpamListOnSdkTest.StoredSpamList.class, shadows = ShadowFileLocalSocket.class)
public class SpamListOnSdkTest {
    /** The app started on the SDK's database as an earlier run left it. */
    public static class StoredSpamList extends SdkStartedApplication {
        @Override
        public void onCreate() {
            try {
                WhoCallsDatabase db = new WhoCallsDatabase(this);
                ContentValues number = new ContentValues();
                number.put("E164Number", "+12025550177");
                number.put("RawNumber", "+12025550177");
                number.put("InBlackOrWhiteList", 1);
                number.put("LocalComment", "debt collector");
                number.put("UserData", "[]");
                db.insertIgnore(WhoCallsDatabase.TableName.Contact, number);
                ContentValues range = new ContentValues();
                range.put("PhoneNumberFrom", 12025550100L);
                range.put("PhoneNumberTo", 12025550199L);
                range.put("Comment", "office");
                range.put("UserData", "[]");
                db.insertIgnore(WhoCallsDatabase.TableName.BlackPool, range);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void theSpamTabListsTheStoredNumberAndRange() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_spam);
        String texts = "";
        for (long end = System.currentTimeMillis() + 20_000; !texts.endsWith("to +12025550199|") && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            texts = Device.texts(main.findViewById(R.id.spam_list_recycler));
        }
        assertEquals("+12025550177|debt collector|office|from +12025550100|to +12025550199|", texts);
    }

}
