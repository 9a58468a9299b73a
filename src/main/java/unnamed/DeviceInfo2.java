package unnamed;

import android.content.Context;

import com.dorrarex.components.urlchecker.UrlChecker;
import com.evvania.ksn.locator.ServiceLocator;

/**
 * URL reputation client of the SDK: the URL checker on the service locator's native handle.
 */
public class DeviceInfo2 extends UrlChecker {

    public DeviceInfo2(Context context) {
        super(null, ServiceLocator.getInstance().getNativeHandle());
    }
}
