/*
 * Returns the union of two license sets; it serves as the zip function that joins Google and
 * Huawei license queries.
 */
package com.dorrarex.whocalls.feature.license

import com.dorrarex.whocalls.feature.license.data.models.StoreLicense

import io.reactivex.functions.BiFunction

internal object LicenseSetMerger : BiFunction<Set<StoreLicense>, Set<StoreLicense>, Set<StoreLicense>> {
    override fun apply(first: Set<StoreLicense>, second: Set<StoreLicense>): Set<StoreLicense> {
        return first union second
    }
}
