package com.dorrarex.whocalls.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When a SIM gets ready the region is the network's country; with no network, the stored region. */
@RunWith(RobolectricTestRunner.class)
public class CountryDetectorTest {
    @Test
    public void regionIsTheNetworkCountryThenTheStoredRegion() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        CountryDetector.setCountryOverride("no");

        shadowOf(telephony).setNetworkCountryIso("de");
        assertEquals("DE", CountryDetector.getCountryCode(context));

        shadowOf(telephony).setNetworkCountryIso("");
        assertEquals("NO", CountryDetector.getCountryCode(context));
    }
}
