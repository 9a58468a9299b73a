package unnamed;

/**
 * Creates its value through the provider on the first get() and returns that value afterwards.
 */
public final class LazyInstance<T> {
    private final InstanceProvider<T> provider;
    private volatile T instance;

    public LazyInstance(InstanceProvider<T> provider) {
        this.provider = provider;
    }

    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = provider.create();
                    instance = result;
                }
            }
        }
        return result;
    }
}
