package com.dorrarex.whocalls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WhoCallsFactoryTest {
    @Test
    public void theUpdaterLooksForTheBasesInTheCustomBasesFolder() {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "custom_bases");
        WhoCallsFactory.setCustomBasesFolder(folder);
        try {
            assertEquals(folder.getAbsolutePath(),
                    new WhoCallsSdkImpl.DefaultUpdaterInfoProvider(RuntimeEnvironment.getApplication()).getRootPathToBases());
        } finally {
            WhoCallsFactory.setCustomBasesFolder(null);
        }
    }
}
