package com.dorrarex.components.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The hardware id behind the SDK's device hash: the IMEI first, then the serial when the IMEI is the
 * all-zero placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareIdTest {

    @Test
    public void imeiWinsAndThePlaceholderImeiFallsBackToTheSerial() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        ShadowBuild.setSerial("R58M41ABCDE");

        shadowOf(telephony).setDeviceId("356938035643809");
        assertEquals("356938035643809", SharedUtils.getHardwareId(app));

        shadowOf(telephony).setDeviceId(SharedUtils.DEFAULT_DEVICE_ID);
        assertEquals("R58M41ABCDE", SharedUtils.getHardwareId(app));
        assertEquals(SharedUtils.getMD5OfHardwareId("R58M41ABCDE"), SharedUtils.getHashOfHardwareId(app, "MD5"));
    }
}
