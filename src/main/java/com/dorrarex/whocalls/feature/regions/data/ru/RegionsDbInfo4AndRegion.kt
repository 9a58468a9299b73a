/*
 * Room relation that joins a RegionsDbInfo4 row to its Region through the matching region_code
 * column.
 */
package com.dorrarex.whocalls.feature.regions.data.ru

import androidx.room.Embedded
import androidx.room.Relation

data class RegionsDbInfo4AndRegion(
    @Embedded val regionInfo: RegionsDbInfo4,
    @Relation(parentColumn = "region_code", entityColumn = "region_code")
    val region: Region
)
