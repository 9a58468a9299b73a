package unnamed;

/**
 * Switches AccessibilityStateManager reads once, when it is created.
 */
public interface AccessibilityOptions {
    boolean isAllPackages();

    boolean isPackageObservationEnabled();

    boolean isAsyncDispatch();
}
