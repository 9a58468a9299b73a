/*
 * Maps a phone number to a CallerTag naming where it comes from, or to an empty Maybe. The result
 * is empty when the feature flag or the remote switch is off. Numbers are parsed with
 * libphonenumber. Any country other than RU gets its display name. RU numbers are reduced to
 * digits, split into a range prefix and a position, and looked up through RangeLoader. Parse
 * failures are logged and give no tag.
 */
package com.dorrarex.whocalls.feature.regions.domain.impl

import timber.log.Timber
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dorrarex.whocalls.core.featureflags.FeatureFlags
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider

import io.reactivex.Maybe

import java.util.Locale

import kotlin.ranges.IntRange

import unnamed.CallerTag
import unnamed.NumberInfoProvider
import unnamed.RegionInfo
import unnamed.RangeLoader
import kotlinx.coroutines.rx2.rxMaybe

class RegionInfoInteractorImpl(
    private val repository: RangeLoader,
    private val featureFlagsConfig: FeatureFlagsConfig,
    private val remoteConfigDataProvider: RemoteConfigDataProvider
) :
    NumberInfoProvider {

    /**
     * The enable check runs when fetchInfo is called, not on subscription. rxMaybe completes empty
     * when the block returns null, so every null branch below ends as Maybe.empty().
     */
    override fun fetchInfo(number: String): Maybe<CallerTag> {
        return if (!isRegionEnabled()) {
            Maybe.empty()
        } else {
            rxMaybe {
                try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val phoneNumber = phoneUtil.parse(number, "")
                    val countryCode = phoneNumber.countryCode
                    val isoCountry = phoneUtil.getRegionCodeForCountryCode(countryCode)
                    if (isoCountry != "RU") {
                        // The country name comes from the default locale, for example "DE"
                        // becoming "Germany" under an English locale.
                        CallerTag(Locale("", isoCountry).displayCountry)
                    } else {
                        // Russian numbers are resolved by their range prefix and position
                        val numberWithoutFormat = number.replace("\\D".toRegex(), "")
                        // Four digits or fewer hold no full prefix and position, so no tag is produced.
                        if (numberWithoutFormat.length <= 4) {
                            null
                        } else {
                            // For +7 912 345-67-89 the digits are 79123456789. Indices 1..3 give
                            // prefix 912, skipping the leading country digit, and index 4 onward
                            // gives position 3456789.
                            val rangePrefix = numberWithoutFormat.substring(1..3).toInt()
                            val rangePosition =
                                numberWithoutFormat.substring(IntRange(4, numberWithoutFormat.lastIndex))
                                    .toInt()
                            // When the loader finds no range, the block returns null and no tag is
                            // emitted.
                            repository.getRuRegionInfo(rangePrefix, rangePosition).takeIf { it != null }
                                ?.let { createRegionInfo(it) }
                        }
                    }
                } catch (error: NumberParseException) {
                    // Only NumberParseException is caught here. Any other exception reaches the
                    // Maybe as an error.
                    Timber.tag("Regions").e("error when parse phone number: $number")
                    null
                }
            }
        }
    }

    /**
     * Both the local feature flag and the boolean from Firebase Remote Config must be true.
     */
    private fun isRegionEnabled() =
        featureFlagsConfig.isEnabled(FeatureFlags.FEATURE_4348415_REGION_OF_PHONE_CALL) &&
                remoteConfigDataProvider.isFetchEnabled()

    private fun createRegionInfo(rangeInfo: RegionInfo) =
        CallerTag(rangeInfo.regionName)
}
