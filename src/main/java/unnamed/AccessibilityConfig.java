package unnamed;

import android.content.Context;

/**
 * Accessibility switches read from a SettingsBackend. Unset switches observe the packages of the
 * registered listeners and dispatch events on the calling thread.
 */
public final class AccessibilityConfig implements AccessibilityOptions {
    private final Context context;
    private final SettingsBackend backend;

    public AccessibilityConfig(Context context, SettingsBackend backend) {
        this.context = context;
        this.backend = backend;
    }

    @Override
    public boolean isAllPackages() {
        return backend.getBoolean(context, "all_packages", false);
    }

    @Override
    public boolean isPackageObservationEnabled() {
        return backend.getBoolean(context, "package_observation", true);
    }

    @Override
    public boolean isAsyncDispatch() {
        return backend.getBoolean(context, "async_dispatch", false);
    }
}
