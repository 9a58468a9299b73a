/*
 * Maps a HardwareId in both directions through forward and backward.
 */
package unnamed;

public interface Mapper {
    HardwareId forward(HardwareId id);

    HardwareId backward(HardwareId id);
}
