/*
 * Contract for a component that reports a LocatorState and is initialized from a StorageConfig.
 */
package unnamed;

public interface LocatorInitializer {
    LocatorState getInitState();

    void initialize(StorageConfig config);
}
