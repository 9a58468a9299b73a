/*
 * Shows caller information as an overlay window during calls and hides it when the call ends or
 * the user closes it. startObserving routes call updates to show and call endings to hideInternal.
 * show builds window parameters, restores the position saved for the call direction, adds or
 * updates the view on the handler's thread and arms an auto-close through PopupDismisser. The view
 * is built lazily and rebuilt after each removal. On some Samsung hosts with the keyguard locked,
 * an incoming call is shown through PopupActivity instead of the window manager.
 */
package com.dorrarex.whocalls.feature.popup.view

import timber.log.Timber
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupInteractor
import com.dorrarex.whocalls.feature.popup.view.popup.CallerPopupView
import com.dorrarex.whocalls.feature.popup.view.popup.DragTouchListener
import com.dorrarex.whocalls.feature.popup.view.popup.PopupActionListener
import com.dorrarex.whocalls.feature.popup.view.position.PopupPositionManager
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import unnamed.CallDirection
import unnamed.DimenResources
import unnamed.WindowTypes

private const val TAG = "Popup"

@SuppressLint("InlinedApi")
class PopupNotification(
    private val context: Context,
    private val platform: Platform,
    private val popupInteractor: RateUsPopupInteractor,
    private val actionListener: PopupActionListener,
    private val callObserver: CallObserver,
    private val positionStore: PopupPositionManager,
    private val uiLeavedNotifier: UiLeavedNotifier,
    private val analytics: Analytics,
    private val featureFlags: FeatureFlagsConfig,
    private val remoteConfig: RemoteConfigDataProvider,
    timeProvider: TimeProvider
) {
    private val windowManagerLazy = lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val keyguardManagerLazy = lazy {
        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    private val dismisser = PopupDismisser(context, timeProvider)
    private val windowManager: WindowManager by windowManagerLazy
    /**
     * Bound to the constructing thread's looper; view adds, updates and the delayed activity start
     * all run on it.
     */
    private val handler = Handler()
    private val notificationWidth = context.resources.getDimensionPixelSize(DimenResources.caller_notification_width)

    /**
     * True until a view is built, and again after hideInternal removes it, so the next access
     * builds a fresh view.
     */
    private var popupNotCreated = true
    private var lastCallInfo: CallInfoUiModel? = null

    private val keyguardManager: KeyguardManager by keyguardManagerLazy

    private lateinit var latestPopupRef: CallerPopupView

    private fun createLayoutParams(type: Int, flags: Int): WindowManager.LayoutParams {
        val lp = WindowManager.LayoutParams()
        lp.type = type
        lp.flags = flags
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = notificationWidth
        lp.format = PixelFormat.TRANSLUCENT
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.5f
        return lp
    }

    private fun cancelDismissing() {
        dismisser.cancelSchedule()
    }

    /**
     * On creation it also installs hideInteractive as the listener's hide action and sends the
     * view's move events to a DragTouchListener that moves the window, always reporting the event
     * as consumed.
     */
    private fun getOrCreatePopup(): CallerPopupView {
        if (popupNotCreated) {
            actionListener.hideAction = this::hideInteractive
            val popup = CallerPopupView(context, actionListener, featureFlags, remoteConfig, analytics)
            val dragTouchListener = DragTouchListener(popup.view, windowManager)
            popup.moveListener = { v, event -> dragTouchListener.onTouch(v, event); true }
            latestPopupRef = popup
            popupNotCreated = false
        }
        return latestPopupRef
    }

    /**
     * When type.isCalling() is false and the keyguard is locked, the window only dims behind it
     * and lets outside touches pass. Otherwise it also keeps the screen on, shows over the lock
     * screen and dismisses the keyguard.
     */
    private fun getWindowFlags(callInfo: CallInfoUiModel): Int {
        val flags: Int
        if (!callInfo.type.isCalling() && keyguardManager.isKeyguardLocked()) {
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
        } else {
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        }
        return flags
    }

    private fun getWindowType() = WindowTypes.get()

    /**
     * Besides removing the window, tells CallObserver to drop the current call and, when asked,
     * reports the dismissal to the rate-us interactor.
     */
    private fun hideInteractive(
        notifyInteractor: Boolean
    ) {
        Timber.tag(TAG).d("hide popup")

        hideInternal()
        callObserver.dismissCurrent()
        if (notifyInteractor) {
            popupInteractor.onPopupDismissed()
        }
    }

    private fun hideInternal() {
        Timber.tag(TAG).d("hideInternal")

        // Also clears any show still queued on the handler, so a pending addView or activity start
        // cannot bring the popup back after hiding.
        cancelDismissing()
        handler.removeCallbacksAndMessages(null)
        if (getOrCreatePopup().isAttached) {
            //Hide overlay window
            uiLeavedNotifier.scheduleUiLeaved()
            // The position is stored under the direction code of the last shown call, the same key
            // show loads it from.
            val direction = lastCallInfo?.type
            direction?.let {
                getOrCreatePopup().windowPosition?.let {
                    positionStore.savePosition(CallDirectionCodes.getDirectionCode(direction), it)
                }
            }
            windowManager.removeView(getOrCreatePopup().view)
            popupNotCreated = true
        } else {
            Timber.tag(TAG).d("no popup on screen => skip")
        }
    }

    private fun scheduleAutoHide(
        callInfo: CallInfoUiModel
    ) {
        // Auto-close uses the listener's close action with the call info captured here, not a
        // later one.
        dismisser.scheduleDismissing {
            actionListener.closeAction(callInfo, true)
        }
    }

    /**
     * All four must hold: a Samsung device, a Samsung host, host version "2.0" and a locked
     * keyguard.
     */
    private fun shouldShowViaActivity(): Boolean {
        val shouldShowViaActivity = platform.isSamsung() && platform.getHostInfo().isSamsung() &&
                platform.getHostInfo().getSamsungVersion() == "2.0" && keyguardManager.isKeyguardLocked()
        return shouldShowViaActivity
    }

    private fun showViaActivity() {
        Timber.tag(TAG).d("Showing popup using PopupActivity")
        // hideInternal cancels this 500 ms delayed start if the call ends first.
        handler.postDelayed({ PopupActivity.start(context) }, 500L)
    }

    private fun showViaWindowManager(callInfo: CallInfoUiModel, params: WindowManager.LayoutParams) {
        Timber.tag(TAG).d("Showing popup using WindowManager")
        handler.post {
            try {
                // An attached view only gets new parameters; if the update throws
                // IllegalStateException, the view is removed and added again.
                if (getOrCreatePopup().isAttached) {
                    try {
                        windowManager.updateViewLayout(getOrCreatePopup().view, params)
                    } catch (e: IllegalStateException) {
                        windowManager.removeView(getOrCreatePopup().view)
                        windowManager.addView(getOrCreatePopup().view, params)
                    }
                } else {
                    // Withdraws the UI-left notice scheduled by an earlier hide, since the popup
                    // is about to appear again.
                    uiLeavedNotifier.cancelUiLeaved()
                    if (callInfo.type == CallDirection.INCOMING && shouldShowViaActivity()) {
                        // Keyguard state is checked again at this point
                    } else {
                        windowManager.addView(getOrCreatePopup().view, params)
                    }
                }
            } catch (e: Exception) {
                // Any failure here is reported to analytics by exception class name instead of
                // escaping the handler.
                analytics.shareEvents.onProblemPopUpDraw(e::class.java.simpleName)
            }
        }
    }

    /**
     * Call endings skip the CallObserver dismissal and interactor notice that a user close
     * triggers.
     */
    fun startObserving() {
        callObserver.observeCalls(
            { show(it) },
            { hideInternal() }
        )
    }


    fun preparePopup() {
        Timber.tag(TAG).d("prepare popup...")
        // Reading isAttached only forces the view to be built before the first call.
        getOrCreatePopup().isAttached
    }

    fun show(callInfo: CallInfoUiModel) {
        Timber.tag(TAG).d("show popup")
        if (!platform.canDrawOverlays()) {
            Timber.tag(TAG).d("no overlay permission")
            return
        }

        // This path does not return: the view still receives the call info and the auto-close is
        // still armed, but the window add below is skipped.
        if (callInfo.type == CallDirection.INCOMING && shouldShowViaActivity()) {
            showViaActivity()
        }
        val params = createLayoutParams(getWindowType(), getWindowFlags(callInfo)).apply {
            this.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // A popup already on screen keeps its current position. Otherwise the position saved for
        // this direction is restored; with none saved, the centred gravity applies.
        val lastPosition =
            if (getOrCreatePopup().isAttached) getOrCreatePopup().windowPosition
            else positionStore.loadPosition(CallDirectionCodes.getDirectionCode(callInfo.type))
        lastPosition?.also {
            params.x = it.x
            params.y = it.y
        }
        if (callInfo.type != CallDirection.INCOMING || !shouldShowViaActivity()) {
            showViaWindowManager(callInfo, params)
        }

        // Content is bound at once, while the window add or update runs later on the handler.
        getOrCreatePopup().show(callInfo)
        // Each show re-arms the auto-close, so its ten minutes restart from now.
        scheduleAutoHide(callInfo)
        lastCallInfo = callInfo
    }
}
