package com.dorrarex.whocalls.feature.regions.data.ru

/**
 * Suspend queries: each find returns the info row of the range holding number under code, with
 * its region, or null.
 */
interface RegionInfoDao {
    suspend fun find3(code: Int, number: Int): RegionsDbInfo3AndRegion?

    suspend fun find4(code: Int, number: Int): RegionsDbInfo4AndRegion?

    suspend fun find8(code: Int, number: Int): RegionsDbInfo8AndRegion?

    suspend fun find9(code: Int, number: Int): RegionsDbInfo9AndRegion?

    suspend fun insert(regionsDbInfo: RegionsDbInfo3)

    suspend fun insert(regionsDbInfo: RegionsDbInfo4)

    suspend fun insert(regionsDbInfo: RegionsDbInfo8)

    suspend fun insert(regionsDbInfo: RegionsDbInfo9)

    suspend fun insert(region: Region)
}
