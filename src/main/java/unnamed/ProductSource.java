/*
 * Supplies a HardwareId: either a default one or one for a given list of device id sources.
 */
package unnamed;

import com.dorrarex.components.utils.DeviceIds;

import java.util.List;

public interface ProductSource {
    HardwareId getDefault();

    HardwareId getFor(List<DeviceIds.DeviceIdSource> list);
}
