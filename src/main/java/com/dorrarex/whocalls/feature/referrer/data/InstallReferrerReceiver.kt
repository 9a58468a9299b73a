/*
 * Handles the install referrer broadcast and keeps the referrer only when it carries the
 * configured activation code parameter. Dependencies are injected from the referrer component on
 * each receive. The "referrer" string extra is then checked with
 * ReferrerExtractor.hasActivationCode. Any exception raised while reading or saving is logged as a
 * warning and swallowed.
 */
package com.dorrarex.whocalls.feature.referrer.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerExtractor
import javax.inject.Inject
import timber.log.Timber

/** Receives install referrer broadcasts and stores referrers that carry an activation code. */
class InstallReferrerReceiver : BroadcastReceiver() {
    @Inject
    lateinit var dynamicLinksActivationCodeStorage: DynamicLinksActivationCodeStorage
    @Inject
    lateinit var referrerExtractor: ReferrerExtractor

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs first because the lateinit fields stay unset until this call fills them.
        Injector.getAppComponent().plusReferrerComponent().inject(this)
        try {
            Timber.tag("Referrer").d(
                    "positiveAction: %s", intent.action)

            val referrer = intent.getStringExtra("referrer")

            Timber.tag("Referrer").d("receive: %s", referrer)

            // A missing extra gives null, and nothing is saved.
            referrer?.let { safeReferrer ->
                if (referrerExtractor.hasActivationCode(safeReferrer)) {
                    // The whole referrer string is stored, not just the parameter value.
                    dynamicLinksActivationCodeStorage.saveReferrer(referrer)
                }
            }
        } catch (e: Exception) {
            Timber.tag("Referrer").w(
                    e,
                    "referrer not found"
            )
        }
    }
}
