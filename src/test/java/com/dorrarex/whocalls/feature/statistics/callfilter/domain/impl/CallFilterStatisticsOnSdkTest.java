package com.dorrarex.whocalls.feature.statistics.callfilter.domain.impl;

import static org.junit.Assert.assertEquals;

import android.provider.CallLog.Calls;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Call-filter statistics, begun behind the bases' signature check: once the wizard is done and the call service runs, a call that
 * ends shows up in the phone's call log, and its call-filter statistics reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class CallFilterStatisticsOnSdkTest {
    @Test
    public void aFinishedCallSendsItsStatistics() throws Exception {
        File sent = File.createTempFile("statistics", ".tsv");
        System.setProperty("norsavia.statistics.file", sent.getPath());
        Device.begin();
        Device.startService();

        long dialled = System.currentTimeMillis();
        Thread.sleep(3000);
        Device.addCall("+15550100123", Calls.OUTGOING_TYPE, dialled, 2);
        Device.runUntil(() -> sent.length() > 0);
        // caller, outgoing call (4), without feedback (0), filter on (1: the default, block by category, "My spam list"),
        // cloud not asked as data transfer is not allowed (4), offline bases not asked by the scenario (4), one SIM
        assertEquals("callfilter\t+15550100123\t4\t0\t1\t4\t4\t1\n", new String(Files.readAllBytes(sent.toPath())));
    }
}
