package com.dorrarex.whocalls.feature.referrer.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerExtractor
import javax.inject.Inject
import unnamed.Logger

/** Receives install referrer broadcasts and stores referrers that carry an activation code. */
class InstallReferrerReceiver : BroadcastReceiver() {
    @Inject
    lateinit var dynamicLinksActivationCodeStorage: DynamicLinksActivationCodeStorage
    @Inject
    lateinit var referrerExtractor: ReferrerExtractor

    override fun onReceive(context: Context, intent: Intent) {
        Injector.appComponent.plusReferrerComponent().inject(this)
        try {
            Logger.tag("Referrer").debug(
                    "positiveAction: %s", intent.action)

            val referrer = intent.getStringExtra("referrer")

            Logger.tag("Referrer").debug("receive: %s", referrer)

            referrer?.let { safeReferrer ->
                if (referrerExtractor.hasActivationCode(safeReferrer)) {
                    dynamicLinksActivationCodeStorage.saveReferrer(referrer)
                }
            }
        } catch (e: Exception) {
            Logger.tag("Referrer").warn(
                    e,
                    "referrer not found"
            )
        }
    }
}
