/*
 * Sends events and screen names to Firebase Analytics between startSession and stopSession.
 * Starting enables collection and keeps the instance, and stopping disables collection and drops
 * it, so anything sent while stopped is skipped.
 */
package com.dorrarex.whocalls.feature.analytics.tracker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent
import unnamed.AnalyticsFilter

internal class FirebaseTracker(
    private val context: Context
) : AnalyticsFilter() {

    private var analytics: FirebaseAnalytics? = null

    @SuppressLint("MissingPermission")
    override fun startSession() {
        FirebaseAnalytics.getInstance(context).apply {
            setAnalyticsCollectionEnabled(true)
        }
            .also {
                analytics = it
            }
    }

    override fun stopSession() {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
        analytics = null
    }

    override fun getEventName(): String = TRACKER_NAME

    /**
     * Kept across stop and start, and updated even while analytics is null, so a screen reported
     * while stopped is not sent again after a restart if the same name repeats.
     */
    private var currentScreen = ""
    override fun sendScreen(activity: Activity, screenName: String) {
        if (currentScreen != screenName) { //filter duplicated calls
            analytics?.setCurrentScreen(activity, screenName, null)
            currentScreen = screenName
        }
    }

    override fun sendEvent(event: AnalyticsEvent) {
        analytics?.logEvent(event.name, toBundle(event))
    }

    private companion object {
        const val TRACKER_NAME = "FirebaseTracker"
    }
}
