package com.norsavia.updater;

import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Begun behind the bases' signature check with no auto_update_url customized: a manual update, which returns when
 * its task has run, ends with the failure (event 4, result 2) that its callers handle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class UpdateWithoutSourceOnSdkTest {

    @Test
    public void anUpdateWithNoSourceEndsFailed() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        List<String> events = new CopyOnWriteArrayList<>();
        Updater.create().startManualUpdate(null, (event, info) -> !events.add(event + ":" + info));
        assertTrue(events.toString(), events.contains("4:2"));
    }
}
