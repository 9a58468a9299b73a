package com.dorrarex.whocalls.feature.regions.data.ru;

import androidx.room.RoomDatabase;

/**
 * Room database holding the four numbered range tables and the regions table.
 */
public abstract class RegionsDb extends RoomDatabase {
    /**
     * Region info dao.
     *
     * @return the region info dao
     */
    public abstract RegionInfoDao regionInfoDao();
}
