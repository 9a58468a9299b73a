/*
 * Groups the three offline sources of contact information for one number.
 */
package com.dorrarex.whocalls.sdk

import com.dorrarex.whocalls.OfflineDbInfo
import com.dorrarex.whocalls.PhoneBookInfo
import com.dorrarex.whocalls.UserProvidedInfo

data class OfflineContactData(
    val userProvidedInfo: UserProvidedInfo,
    val phoneBookInfo: PhoneBookInfo,
    val offlineDbInfo: OfflineDbInfo
)
