package unnamed;

/**
 * Writes every priority; the tree in front of FileLogs already filters.
 */
public final class DefaultCachePolicy implements CachePolicy {
    @Override
    public boolean shouldLog(int priority) {
        return true;
    }
}
