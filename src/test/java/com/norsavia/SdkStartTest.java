package com.norsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norsavia.shared.Architecture;
import com.norsavia.shared.LibConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    /** SDK start-up as WhoCallsCore.init begins it: bases folder, SdkBase, then the service library. */
    @Test
    public void startUpLoadsTheServiceLibraryForThisMachine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File bases = context.getDir("bases", 0);
        SdkBase.init(context, bases);
        assertTrue(SdkBase.isInitialized());
        assertEquals(bases, SdkBase.getPathToBases());

        LibConfig.configure("", bases.getAbsolutePath());

        String arch = System.getProperty("os.arch");
        Architecture.Abi expected = arch.equals("aarch64") ? Architecture.Abi.Arm64
                : arch.equals("amd64") || arch.equals("x86_64") ? Architecture.Abi.X64 : null;
        assertEquals(expected, Architecture.getArchitecture());
    }
}
