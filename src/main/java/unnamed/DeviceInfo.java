/*
 * Supplies the device model name and SDK level directly from android.os.Build.
 */
package unnamed;

import android.os.Build;

public class DeviceInfo implements DeviceInfoProvider {

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
