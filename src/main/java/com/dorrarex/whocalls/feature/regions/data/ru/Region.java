package com.dorrarex.whocalls.feature.regions.data.ru;

/**
 * Row of the regions table, keyed by id, with its data held as a blob.
 */
public final class Region {
    private final int id;
    private final byte[] region;

    public Region(int id, byte[] region) {
        this.id = id;
        this.region = region;
    }

    /**
     * Gets region.
     *
     * @return the region
     */
    public final byte[] getRegion() {
        return region;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public final int getId() {
        return id;
    }
}
