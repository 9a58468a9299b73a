package unnamed;

import kotlin.coroutines.Continuation;

public interface RangeLoader {

    /**
     * Kotlin suspend function seen from Java. The RegionInfo result (null when no range
     * holds the number) is passed through the
     * continuation.
     */
    Object getRuRegionInfo(int code, int number, Continuation<? super RegionInfo> continuation);
}
