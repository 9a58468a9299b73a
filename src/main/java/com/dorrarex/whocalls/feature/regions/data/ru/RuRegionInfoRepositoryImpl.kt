/*
 * Looks up region info for a phone code and number in a Room database prepopulated from a bundled
 * asset. getRuRegionInfo chooses one of four DAO queries by the code's hundreds digit. It maps the
 * joined row to a RegionInfo whose range comes from the row and whose name is decoded from the
 * Region's stored bytes.
 */
package com.dorrarex.whocalls.feature.regions.data.ru

import android.content.Context
import androidx.room.Room
import java.nio.charset.Charset
import unnamed.RangeLoader
import unnamed.RegionInfo

class RuRegionInfoRepositoryImpl(context: Context) : RangeLoader {

    private val regionInfoDao = Room
        .databaseBuilder(context, RegionsDb::class.java, "regions.db")
        .apply { createFromAsset("databases/regions.db") }
        .build()
        .regionInfoDao()

    private fun RegionsDbInfo4AndRegion.mapInfo4() =
        RegionInfo(regionInfo.from, regionInfo.to, null, region.decodeRegionName())

    private fun RegionsDbInfo3AndRegion.mapInfo3() =
        RegionInfo(regionInfo.from, regionInfo.to, null, region.decodeRegionName())

    private fun RegionsDbInfo9AndRegion.mapInfo9() =
        RegionInfo(regionInfo.from, regionInfo.to, null, region.decodeRegionName())

    private fun RegionsDbInfo8AndRegion.mapInfo8() =
        RegionInfo(regionInfo.from, regionInfo.to, null, region.decodeRegionName())

    // Region names are stored as windows-1251 bytes
    private fun Region.decodeRegionName() = String(region, Charset.forName("windows-1251"))

    override suspend fun getRuRegionInfo(code: Int, number: Int): RegionInfo? {
        // Integer division picks the table: code 495 gives 4, so find4 is used; codes 812, 350 and
        // 900 pick find8, find3 and find9, while 100, 700 or 1000 return null.
        return when (code / 100) {
            3 -> regionInfoDao.find3(code, number)?.mapInfo3()
            4 -> regionInfoDao.find4(code, number)?.mapInfo4()
            8 -> regionInfoDao.find8(code, number)?.mapInfo8()
            9 -> regionInfoDao.find9(code, number)?.mapInfo9()
            else -> null
        }
    }
}
