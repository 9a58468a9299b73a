/*
 * Receives a broadcast, injects its dependencies, reads the "referrer" string extra and hands it
 * to the interactor, logging the action and any failure.
 */
package com.dorrarex.whocalls.feature.referrer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorrarex.whocalls.core.di.AppComponentHolder
import javax.inject.Inject
import timber.log.Timber

class InstallReferrerReceiver : BroadcastReceiver() {

    @Inject
    lateinit var interactor: ReferrerInteractor

    private val extraKey = "referrer"

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run first: reading the lateinit interactor before it is set throws.
        AppComponentHolder.getAppComponent().referrerComponent().inject(this)

        try {
            val action = intent.action
            Timber.tag("Referrer").d("action: %s", action)
            // This is null when the intent has no such extra, and it is passed on as is.
            val trackingData = intent.getStringExtra(extraKey)
            interactor.processReferrer(trackingData)

        } catch (e: Exception) {
            // Exceptions from processing are logged as warnings and never rethrown.
            Timber.tag("Referrer").w(e, "referrer not found")
        }
    }
}
