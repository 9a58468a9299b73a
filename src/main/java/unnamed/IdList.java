package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Contact ids of one number without repeats, in the order first added.
 */
final class IdList {
    private final LinkedHashSet<Long> ids = new LinkedHashSet<>();

    void addAll(long[] values) {
        for (long value : values) {
            ids.add(value);
        }
    }

    List<Long> toList() {
        return new ArrayList<>(ids);
    }
}
