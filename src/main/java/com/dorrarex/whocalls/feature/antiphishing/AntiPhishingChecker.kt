/*
 * Adapts a URL-checking service to the UrlChecker interface, creating that service from the
 * context only when one of its methods is first called. findUrls hands text to the service and
 * copies the extracted URLs into a list. checkUrl asks the service for a UrlInfo, then turns its
 * integer verdict into a UrlVerdict and each of its categories into a ThreatType, so callers only
 * see this package's types.
 */
package com.dorrarex.whocalls.feature.antiphishing

import android.content.Context
import com.dorrarex.components.urlchecker.UrlCategory2
import com.dorrarex.components.urlchecker.UrlInfo
import com.dorrarex.whocalls.antiphishing.AntiPhishingFactory
import java.io.IOException

class AntiPhishingChecker(context: Context) : UrlChecker {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share a single service
     * created by AntiPhishingFactory.
     */
    private val service: com.dorrarex.whocalls.antiphishing.UrlChecker by lazy {
        AntiPhishingFactory.create(context)
    }

    override fun findUrls(text: String): List<String> {
        val result = service.extractUrls(text)
        return result.toList()
    }

    @Throws(IOException::class)
    override fun checkUrl(url: String): UrlCheckResult {
        // An IOException from the service propagates to the caller unchanged. The plain check may
        // leave mCategoriesExt null (see UrlInfo); that is no category, not a failed check.
        val result: UrlInfo = service.checkUrl(url)
        return UrlCheckResult(
            url,
            result.mVerdict.asUrlVerdict(),
            result.mCategoriesExt.orEmpty().map { cat -> cat.asUrlCategory() })
    }

    /**
     * Only 2 and 1 have a meaning here; any other value, such as 0 or 3, becomes UNKNOWN instead
     * of failing.
     */
    private fun Int.asUrlVerdict(): UrlVerdict =
        when (this) {
            2 -> UrlVerdict.BAD
            1 -> UrlVerdict.GOOD
            else -> UrlVerdict.UNKNOWN
        }

    /**
     * Categories not listed become UNKNOWN, so the mapped list keeps one entry per source
     * category, in the same order.
     */
    private fun UrlCategory2.asUrlCategory(): ThreatType {
        return when (this) {
            UrlCategory2.UFOAdware -> ThreatType.UFO_ADWARE
            UrlCategory2.UFOOther -> ThreatType.UFO_OTHER
            UrlCategory2.Phishing -> ThreatType.PHISHING
            UrlCategory2.Malware -> ThreatType.MALWARE
            UrlCategory2.FOHasAVDetect -> ThreatType.FO_HAS_AV_DETECT
            else -> ThreatType.UNKNOWN
        }
    }
}
