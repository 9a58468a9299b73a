/*
 * Dagger factory for ProvidedValue, shared as one instance. Each get calls ProviderModule.provide
 * and throws with the given message if that returns null, so callers never receive null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesFactory implements Factory<ProvidedValue> {
    private static final ProvidesFactory INSTANCE = new ProvidesFactory();

    public static ProvidesFactory create() {
        return INSTANCE;
    }

    public static ProvidedValue provideValue() {
        return Preconditions.checkNotNull(ProviderModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProvidedValue get() {
        return provideValue();
    }
}
