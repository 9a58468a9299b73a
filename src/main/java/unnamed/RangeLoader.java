package unnamed;

import kotlin.coroutines.Continuation;

public interface RangeLoader {

    /**
     * Kotlin suspend function seen from Java. The LoadedRange result is passed through the
     * continuation.
     */
    Object loadRange(int i, int i2, Continuation<? super LoadedRange> continuation);
}
