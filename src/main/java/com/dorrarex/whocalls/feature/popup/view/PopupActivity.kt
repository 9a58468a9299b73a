package com.dorrarex.whocalls.feature.popup.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.popup.data.CallDataSource
import com.dorrarex.whocalls.feature.popup.view.popup.CallerPopupView
import com.dorrarex.whocalls.feature.popup.view.popup.PopupActionListener
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import javax.inject.Inject
import timber.log.Timber

/**
 * Shows the caller popup as an activity over the lock screen, for the custom ROMs on which an
 * overlay window does not show while the keyguard is locked (PopupNotification.showViaActivity).
 * It finishes when the popup is hidden.
 */
class PopupActivity : AppCompatActivity() {

    @Inject
    lateinit var featureFlags: FeatureFlagsConfig

    @Inject
    lateinit var remoteConfig: RemoteConfigDataProvider

    @Inject
    lateinit var callDataSource: CallDataSource

    @Inject
    lateinit var callsObserver: CallObserver

    @Inject
    lateinit var actionListener: PopupActionListener

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var platform: Platform

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.getAppComponent().inject(this)
        Timber.tag("Popup").d("PopupActivity onCreate")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        val popup = CallerPopupView(this, actionListener, featureFlags, remoteConfig, analytics)
        setContentView(popup.view)
        actionListener.hideAction = { finish() }
        callsObserver.observeCalls({ popup.show(it, true) }, { finish() })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, PopupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
