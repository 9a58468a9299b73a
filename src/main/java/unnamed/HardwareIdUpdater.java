package unnamed;

import com.dorrarex.components.utils.SharedUtils;
import com.norsavia.updater.setup.UpdaterSetup;

/**
 * Recomputes the hardware id's hash that the updater sends.
 */
public final class HardwareIdUpdater {
    private HardwareIdUpdater() {
    }

    public static void update() {
        UpdaterSetup.setHashOfHardwareId(SharedUtils.getMD5OfHardwareId(SharedUtils.getHardwareId(AppComponents.getAppContext())));
    }
}
