/*
 * Room relation that pairs one RegionsDbInfo3 row with the Region sharing its region_code.
 */
package com.dorrarex.whocalls.feature.regions.data.ru

import androidx.room.Embedded
import androidx.room.Relation

data class RegionsDbInfo3AndRegion(
    @Embedded val regionInfo: RegionsDbInfo3,
    @Relation(parentColumn = "region_code", entityColumn = "region_code")
    val region: Region
)
