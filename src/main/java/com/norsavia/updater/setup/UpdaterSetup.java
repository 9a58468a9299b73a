package com.norsavia.updater.setup;

import com.norsavia.sdkstatus.SdkLocalStatusImpl;
import com.norsavia.updater.impl.UpdaterImpl;

/**
 * What the updater is set up with at SDK start-up: the bases folder, the hardware id hash and the
 * SDK's local status.
 */
public final class UpdaterSetup {

    private static final SdkLocalStatusImpl sSdkLocalStatus = new SdkLocalStatusImpl();
    private static volatile String sBasesPath;
    private static volatile String sHashOfHardwareId;

    private UpdaterSetup() {
    }

    public static void init(String basesPath) {
        sBasesPath = basesPath;
    }

    public static void setHashOfHardwareId(String hash) {
        sHashOfHardwareId = hash;
    }

    public static UpdaterImpl.InfoProvider getUpdaterInfoProvider() {
        return new UpdaterImpl.InfoProvider() {
            @Override
            public String getRootPathToBases() {
                return sBasesPath;
            }
        };
    }

    public static SdkLocalStatusImpl getSdkLocalStatus() {
        return sSdkLocalStatus;
    }
}
