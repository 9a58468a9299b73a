/*
 * Holds an immutable set of cache settings that can only be produced through the nested Builder.
 * The builder takes name, directory and identifier up front and starts every other field at a
 * default. Callers can then adjust retry count and maximum size, each with a lower bound applied,
 * and build copies all nine fields into a new CacheConfig.
 */
package unnamed;

/**
 * Cache configuration
 */
public final class CacheConfig {

    /**
     * Number of bytes in a megabyte
     */
    private static final int MB_COEFFICIENT = 1024 * 1024;
    /**
     * Number of bytes in a kilobyte, also the smallest allowed max size
     */
    private static final int KB_COEFFICIENT = 1024;
    /**
     * Default cache max size in bytes
     */
    private static final int DEFAULT_CACHE_SIZE = 5 * MB_COEFFICIENT;
    /**
     * Default retry count
     */
    private static final int DEFAULT_RETRYING_COUNT = 3;
    /**
     * Default value of the enabled flag
     */
    private static final boolean DEFAULT_ENCRYPTED_STATE = false;
    /**
     * These fields are final and copied once from the builder, so later changes to that builder do
     * not affect a config that was already built.
     */
    private final String name;
    private final String directory;
    private final String identifier;
    private final CachePolicy policy;
    private final int retryCount;
    private final int maxSize;
    private final CacheStorage storage;
    private final TimeFormatter listener;
    private final boolean enabled;

    private CacheConfig(final Builder builder) {
        name = builder.name;
        directory = builder.directory;
        identifier = builder.identifier;
        retryCount = builder.retryCount;
        maxSize = builder.maxSize;
        policy = builder.policy;
        storage = builder.storage;
        listener = builder.listener;
        enabled = builder.enabled;
    }

    public CachePolicy getPolicy() {
        return policy;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getName() {
        return name;
    }

    public CacheStorage getStorage() {
        return storage;
    }

    public TimeFormatter getListener() {
        return listener;
    }

    public String getDirectory() {
        return directory;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Builder {

        final String identifier;
        final String name;
        final String directory;
        /**
         * Each builder creates its own policy, storage and formatter instances, so two builders do
         * not share these default objects.
         */
        CachePolicy policy = new DefaultCachePolicy();
        CacheStorage storage = new DefaultCacheStorage();
        TimeFormatter listener = new DateFormatter();
        int retryCount = DEFAULT_RETRYING_COUNT;
        /**
         * Starts at 5 * 1024 * 1024 = 5,242,880 bytes.
         */
        int maxSize = DEFAULT_CACHE_SIZE;
        boolean enabled = DEFAULT_ENCRYPTED_STATE;

        public Builder(String name, String directory, String identifier) {
            this.identifier = identifier;
            this.name = name;
            this.directory = directory;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }

        public Builder setRetryCount(final int count) {
            // Counts below 1 are raised to 1: setRetryCount(0) and setRetryCount(-4) both store 1,
            // while 3 stays 3.
            this.retryCount = count < 1 ? 1 : count;
            return this;
        }

        public Builder setMaxSize(final int size) {
            // Sizes under 1024 bytes are raised to 1024, zero and negative sizes included:
            // setMaxSize(500) stores 1024, while setMaxSize(2048) stores 2048.
            this.maxSize = size < KB_COEFFICIENT ? KB_COEFFICIENT : size;
            return this;
        }
    }
}
