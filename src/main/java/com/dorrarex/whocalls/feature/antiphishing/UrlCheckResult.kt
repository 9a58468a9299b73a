/*
 * Holds the outcome of one URL check: the URL, its verdict and its threat categories. Equality and
 * hashing cover all three fields, with categories compared as ordered lists. The URL has no public
 * getter and appears only in toString.
 */
package com.dorrarex.whocalls.feature.antiphishing

class UrlCheckResult(
    private val url: String,
    val verdict: UrlVerdict,
    val categories: List<ThreatType>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlCheckResult) return false

        if (url != other.url) return false
        if (verdict != other.verdict) return false
        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + verdict.hashCode()
        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        return "UrlInfo(url=$url, verdict=$verdict, categories=$categories)"
    }
}
