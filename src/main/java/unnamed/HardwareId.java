/*
 * Pairs a device identifier string with the DeviceIdSource it came from, as an immutable value
 * whose equality and hash use both fields.
 */
package unnamed;

import com.dorrarex.components.utils.DeviceIds.DeviceIdSource;

public class HardwareId {
    public final String idValue;
    public final DeviceIdSource source;

    public HardwareId(DeviceIdSource deviceIdSource, String str) {
        this.idValue = str;
        this.source = deviceIdSource;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || HardwareId.class != obj.getClass()) {
            return false;
        }
        HardwareId hardwareId = (HardwareId) obj;
        // Sources are compared by reference, and idValue must be non-null because both equals and
        // hashCode call methods on it.
        return this.source == hardwareId.source && this.idValue.equals(hardwareId.idValue);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the two hashes as source hash times 31 plus id hash, consistent with equals.
        return (this.source.hashCode() * 31) + this.idValue.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "HardwareId: " + this.idValue + ", mSource: " + this.source;
    }
}
