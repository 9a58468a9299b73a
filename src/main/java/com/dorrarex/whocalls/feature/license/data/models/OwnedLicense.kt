package com.dorrarex.whocalls.feature.license.data.models

/**
 * A licence the user owns in a store.
 */
interface OwnedLicense {
    val isAutorenewalEnabled: Boolean
}
