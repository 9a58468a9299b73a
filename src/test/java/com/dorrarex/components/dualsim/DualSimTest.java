package com.dorrarex.components.dualsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.dorrarex.components.phone.PhoneUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/**
 * Two SIM slots: slot 0 holds subscription 10 (operator 250 01), slot 1 subscription 11 (310 260).
 */
@RunWith(RobolectricTestRunner.class)
public class DualSimTest {

    private Context context;
    private TelephonyManager defaultManager;
    private TelephonyManager slot1Manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(10).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(1).buildSubscriptionInfo());
        defaultManager = context.getSystemService(TelephonyManager.class);
        TelephonyManager slot0Manager = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(slot0Manager).setNetworkOperator("25001");
        slot1Manager = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(slot1Manager).setNetworkOperator("310260");
        shadowOf(defaultManager).setTelephonyManagerForSubscriptionId(10, slot0Manager);
        shadowOf(defaultManager).setTelephonyManagerForSubscriptionId(11, slot1Manager);
    }

    @Test
    public void operatorCodesAreReadPerSlot() throws Exception {
        SimInfoProvider sims = SimAccessorFactory.getInstance(context);
        assertEquals(2, sims.getSlotCount());
        assertEquals("250", sims.getMcc(0));
        assertEquals("01", sims.getMnc(0));
        assertEquals("310", sims.getMcc(1));
        assertEquals("260", sims.getMnc(1));
        try {
            sims.getMcc(2);
            fail("slot 2 does not exist");
        } catch (SimAccessorException expected) {
        }
    }

    @Test
    public void telephonyForSlotFollowsTheSlotsSubscription() {
        assertSame(slot1Manager, PhoneUtils.getTelephonyForSlotId(context, defaultManager, 1));
        assertNull(PhoneUtils.getTelephonyForSlotId(context, defaultManager, 2));
    }
}
