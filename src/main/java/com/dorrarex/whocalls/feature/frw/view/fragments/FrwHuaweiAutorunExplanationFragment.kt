/*
 * Explains the autorun setting and sends the user to a settings screen that allows it. A button
 * click walks the fixed intent list and starts the first intent that resolves. It then sets done
 * whether or not an intent matched. When onResume runs after the user comes back, the active
 * button is relabelled to finish the step and the secondary button appears so the user can retry.
 * A scroll listener on the ViewTreeObserver, plus a one-shot layout listener, keep the footer
 * shadow shown while content remains below the visible area. onDestroyView removes the scroll
 * listener.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import com.dorrarex.whocalls.feature.analytics.Analytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_frw_huawei_autorun_explanation.*
import unnamed.LayoutRes
import unnamed.StringIds

class FrwHuaweiAutorunExplanationFragment : FrwBaseFragment() {

    @Inject
    lateinit var analytics: Analytics

    /**
     * Set by tryAutorunIntents and never reset. It chooses the button labels and what the active
     * button does.
     */
    private var done: Boolean = false
    /**
     * Remembers the state the shadow was last animated to, so that a new animation starts only
     * when the target changes.
     */
    private var shadowVisible = false

    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateFooterShadow()
    }

    private fun tryAutorunIntents() {
        val intent = huaweiAutorunIntents.find {
            // A detached fragment has no activity, so every check yields null and no intent is
            // picked.
            activity?.let { currentActivity -> it.resolveActivity(currentActivity.packageManager) } != null
        }
        if (intent != null) {
            startActivity(intent)
        }
        // Set even when no intent resolved, so the user can still move past this step.
        done = true
        analytics.getSettingsEvents().onFrwAutoRunSettingStepGoToSettingsClicked()
    }

    private fun updateFooterShadow() {
        // Returns without doing anything once the view has been cleared.
        val scroll = frw_huawei_autorun_explanation_scroll ?: return

        // The threshold is the scrollY at which the bottom is reached. For example, with content
        // 1500 px tall and a viewport of 1000 px, the threshold is 500: scrollY 499 gives alpha 1,
        // and scrollY 500 gives alpha 0.
        val threshold = scroll.getChildAt(0).height - scroll.height
        val alpha = if (scroll.scrollY < threshold) 1f else 0f

        // If the shadow already shows the target state, no animation starts.
        if (shadowVisible && alpha == 1f) return
        if (!shadowVisible && alpha == 0f) return

        shadowVisible = !shadowVisible
        frw_huawei_autorun_explanation_footer_shadow
                .animate()
                .alpha(alpha)
                .setDuration(250)
                .start()
    }

    private fun updateButtons() {
        val activeText = if (done) {
            StringIds.frw_huaweri_autorun_explanation_done_btn
        } else {
            StringIds.frw_huaweri_autorun_explanation_settings_btn
        }
        frw_huawei_autorun_explanation_active_btn.setText(activeText)

        frw_huawei_autorun_explanation_secondary_btn.visibility = if (done) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // Refreshed here because done usually changes while the user is away in system settings.
        updateButtons()
    }

    override fun getLayoutRes(): Int = LayoutRes.layout_frw_huawei_autorun_explanation

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Heights are only valid after layout. Otherwise the update waits for the first layout,
        // and the listener removes itself so it runs only once.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            updateFooterShadow()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)

                    updateFooterShadow()
                }
            })
        }
        frw_huawei_autorun_explanation_scroll.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        frw_huawei_autorun_explanation_secondary_btn.setOnClickListener {
            // The secondary button is only visible once done is set. If done were false, this
            // check would throw IllegalStateException.
            check(done) { "btn should be invisible" }
            tryAutorunIntents()
        }
        frw_huawei_autorun_explanation_active_btn.setOnClickListener {
            // The first press opens settings. After done is set, the same button finishes the
            // step.
            if (!done) {
                tryAutorunIntents()
            } else {
                controller.onBatteryOptimizationCompleted()
            }
        }
    }

    override fun onDestroyView() {
        // The null-aware calls handle a view reference that has already been cleared.
        frw_huawei_autorun_explanation_scroll?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroyView()
    }

    override fun injectDependencies() {
        screensComponent.inject(this)
    }

    companion object {

        // Autorun manager screens, tried in order until one resolves
        private val huaweiAutorunIntents = arrayOf(
                Intent("huawei.intent.action.HSM_STARTUPAPP_MANAGER"),
                Intent().setComponent(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")),
                Intent().setComponent(ComponentName("com.ontim.guard", "com.ontim.guard.whitelist.PerfWhitelistActivity"))
        )
    }
}
