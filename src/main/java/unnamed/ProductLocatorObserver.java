/*
 * A locator initializer that reports the ProductLocatorInited state and does nothing when it is
 * initialized with a storage configuration.
 */
package unnamed;

public class ProductLocatorObserver implements LocatorInitializer<ProductLocator, Object> {
    @Override
    public LocatorState getInitState() {
        return LocatorState.ProductLocatorInited;
    }

    @Override
    public void initialize(StorageConfig storageConfig) {
    }
}
