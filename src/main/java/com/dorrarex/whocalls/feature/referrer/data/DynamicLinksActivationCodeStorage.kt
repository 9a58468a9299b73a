package com.dorrarex.whocalls.feature.referrer.data

import android.content.SharedPreferences
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import io.reactivex.Maybe

/**
 * Keeps the install referrer or the query of an activation dynamic link, whichever came last,
 * so the referrer activation can read the activation code from it.
 */
class DynamicLinksActivationCodeStorage(
    private val preferences: SharedPreferences,
    private val licenseManager: LicenseManager
) : ReferrerRepository, DesiredScreenHandler {

    fun saveReferrer(referrer: String) {
        preferences.edit().putString(KEY_REFERRER, referrer).apply()
    }

    override fun getReferrer(): Maybe<String> =
        Maybe.fromCallable<String> { preferences.getString(KEY_REFERRER, null) }

    override fun isPremium(): Boolean = licenseManager.license?.isPremium == true

    override fun saveActivationLink(link: LinkWrapper) {
        link.uri?.encodedQuery?.let { saveReferrer(it) }
    }

    private companion object {
        const val KEY_REFERRER = "referrer"
    }
}
