/*
 * Wraps a banner id; isNone is true only for the NONE id.
 */
package com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base

data class AggressiveBannerAdsInfo(val bannerId: AggressiveAdsBannerId) {
    val isNone: Boolean
        get() = bannerId === AggressiveAdsBannerId.NONE
}
