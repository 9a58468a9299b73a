package com.dorrarex.whocalls.feature.regions.data.ru;

/**
 * Row of the regions3 table: the numbers from..to under the given code belong to regionId.
 */
public final class RegionsDbInfo3 {
    private final int id;
    private final int code;
    private final int from;
    private final int to;
    private final int regionId;

    public RegionsDbInfo3(int id, int code, int from, int to, int regionId) {
        this.id = id;
        this.code = code;
        this.from = from;
        this.to = to;
        this.regionId = regionId;
    }

    public final int getId() {
        return id;
    }

    public final int getCode() {
        return code;
    }

    public final int getFrom() {
        return from;
    }

    public final int getTo() {
        return to;
    }

    public final int getRegionId() {
        return regionId;
    }
}
