/*
 * Handles the broadcast sent when this app's package is replaced. It injects its dependencies,
 * then notifies the rate-us interactor and then the full-screen banner interactor.
 */
package com.dorrarex.whocalls.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor
import javax.inject.Inject
import timber.log.Timber

class OnUpgradeReceiver : BroadcastReceiver() {

    @Inject
    lateinit var fullScreenBannersInteractor: FullScreenBannersInteractor

    @Inject
    lateinit var rateUsInteractor: RateUsInteractor

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // Injection happens only for this action, so for any other intent the lateinit fields
            // stay unset.
            Injector.getAppComponent().inject(this)

            Timber.tag("SdkWrapper").d("Upgrade receiver # onReceive")

            rateUsInteractor.onApplicationUpgraded()

            fullScreenBannersInteractor.onAppUpgraded()
        }
    }
}
