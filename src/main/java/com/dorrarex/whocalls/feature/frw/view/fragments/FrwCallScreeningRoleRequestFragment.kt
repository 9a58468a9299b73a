/*
 * Runs the call-screening role step: the next button calls requestRole, which completes at once if
 * the role is already held, otherwise opens the system role screen with request code 42 and stores
 * the request time. The result reaches onActivityResult, which counts an attempt and lets
 * checkRoleState either complete the step or show the skip button. Completing starts and resets
 * screening, then tells the controller. Outside the wizard, a cancel arriving within 200 time
 * units of the request opens the default apps screen with code 43, whose result goes through the
 * same handling.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import javax.inject.Inject
import unnamed.DimenResources
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ToolbarHelper
import unnamed.ViewIds

class FrwCallScreeningRoleRequestFragment : FrwBaseFragment() {

    @Inject
    lateinit var platform: Platform

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var callScreeningInteractor: CallScreeningInteractor

    /**
     * Counts results for codes 42 and 43; in the wizard the second one completes the step even
     * without the role.
     */
    private var attempts = 0

    private var isFrwFlow = false

    /**
     * Set right after the role screen is opened; isQuickDismissal measures elapsed time from it.
     */
    private var requestTimeMillis: Long = 0

    override fun getLayoutRes(): Int = LayoutRes.layout_frw
    companion object Factory {
        private const val PARAM_SHOW_DEFAULT_APPS = "FRW_KEY"

        fun create(showDefaultApps: Boolean): FrwCallScreeningRoleRequestFragment {
            val fragment = FrwCallScreeningRoleRequestFragment()
            fragment.arguments = bundleOf(
                PARAM_SHOW_DEFAULT_APPS to showDefaultApps
            )
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.txt_logo)
            .setText(StringIds.frw_permisson_call_screening_role_logo)
        requireView().findViewById<TextView>(ViewIds.txt_description)
            .setText(StringIds.frw_permisson_call_screening_role_description)
        requireView().findViewById<ImageView>(ViewIds.img_logo)
            .setImageResource(DrawableIds.icv_frw_permission_call_screening_role_logo)
        requireView().findViewById<Button>(ViewIds.btn_next).setOnClickListener { requestRole() }

        // A missing argument or bundle counts as wizard flow; outside the wizard the toolbar is
        // set up instead.
        isFrwFlow = arguments?.getBoolean(PARAM_SHOW_DEFAULT_APPS, true) ?: true
        if (isFrwFlow.not()) {
            ToolbarHelper.setupToolbar(
                this,
                appCompatActivity.findViewById<Toolbar>(ViewIds.permissions_ignore_toolbar)
            )
        }
    }

    override fun injectDependencies() {
        // Checked in this order, so a host implementing both providers injects from the wizard
        // component; any other host fails here with IllegalStateException.
        when (activity) {
            is FrwScreensComponentProvider -> screensComponent.inject(this)
            is PermissionsComponentProvider -> permissionsComponent.inject(this)
            else -> error("Unexpected activity: ${activity?.localClassName}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 42 ||
            requestCode == 43
        ) {
            ++attempts
            checkRoleState()

            if (isQuickDismissal(resultCode)) {
                // The role request was cancelled almost at once outside the FRW: open the default apps screen
                router.showFragment("screen.system.default_apps", this, 43)
            }
        }
    }

    private fun checkRoleState() {
        // Example in the wizard: the first result without the role shows skip, the second
        // completes with screening started; outside the wizard only a held role completes.
        if (platform.isCallScreeningHeld() || (isFrwFlow && attempts >= 2)) {
            completeStep(true)
        } else {
            setupSkipButton()
        }
    }

    private fun isQuickDismissal(resultCode: Int): Boolean {
        // Example: request stored at 10000; a cancel read at 10150 gives 9950 < 10000, so it is
        // quick; at 10300 it gives 10100, not quick. The code-43 result is measured from the same
        // stored time.
        return timeProvider.currentTime - 200 < requestTimeMillis
                && resultCode == Activity.RESULT_CANCELED && !isFrwFlow
    }

    /**
     * The skip path passes false, so the controller advances without screening being started.
     */
    private fun completeStep(startScreening: Boolean) {
        if (startScreening) {
            with(callScreeningInteractor) {
                startScreening()
                resetScreening()
            }
        }
        controller.onCallScreeningCompleted()
    }

    private fun requestRole() {
        if (platform.isCallScreeningHeld()) {
            completeStep(true)
        } else {
            router.showFragment(
                "screen.system.call_screening_role",
                this,
                42
            )
            requestTimeMillis = timeProvider.currentTime
        }
    }

    private fun setupSkipButton() {
        // Outside the wizard no skip button is shown, so only holding the role completes the step.
        if (!isFrwFlow) return

        requireView().findViewById<Button>(ViewIds.btn_skip).apply {
            visibility = View.VISIBLE
            setOnClickListener { completeStep(false) }
        }
        // Sets end and bottom margins on the next button; its start constraint is then cleared so
        // it stays anchored only by its remaining constraints.
        val nextBtn = requireView().findViewById<Button>(ViewIds.btn_next)
        (nextBtn.layoutParams as ConstraintLayout.LayoutParams). apply {
            // margin right
            setMargins(
                0,
                0,
                resources.getDimensionPixelSize(DimenResources.material_padding_default),
                resources.getDimensionPixelSize(DimenResources.frw_permission_btn_next_margin_bottom) //margin bottom
            )
        }.also {
            nextBtn.layoutParams = it
        }
        ConstraintSet().apply {
            val parent = requireView().findViewById<ConstraintLayout>(ViewIds.parent)
            clone(parent)
            clear(ViewIds.btn_next, ConstraintSet.START)
            applyTo(parent)
        }
    }
}
