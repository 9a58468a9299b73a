package unnamed;

import com.dorrarex.whocalls.internals.CacheEntry;

/**
 * Stores one set of cloud category names, with its timestamp, in the Categories table.
 */
public class CategoriesUpdatedEvent extends BaseItem {
    private final CacheEntry entry;

    public CategoriesUpdatedEvent(CacheEntry entry) {
        this.entry = entry;
    }

    @Override
    public boolean performWork() {
        new CategoryDao(engine).saveCategories(entry);
        return true;
    }
}
