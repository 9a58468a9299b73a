package com.dorrarex.whocalls;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VersionStorageTest {
    @Test
    public void versionIsEmptyOnNewInstallAndOldOnUpgradeUntilSet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VersionStorage storage = VersionStorage.getInstance();
        assertEquals("", storage.getVersion(context));

        File config = new File(context.getApplicationInfo().dataDir, "app_bases/l/customization_config.xml");
        config.getParentFile().mkdirs();
        config.createNewFile();
        assertEquals("0.0.0.0", storage.getVersion(context));

        storage.setVersion(context, "1.2.3.4");
        assertEquals("1.2.3.4", storage.getVersion(context));
    }
}
