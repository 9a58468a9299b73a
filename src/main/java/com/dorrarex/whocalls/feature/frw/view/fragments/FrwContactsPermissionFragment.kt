/*
 * Runs the contacts permission step: the next button either completes at once when the permission
 * group is already held or requests READ_CONTACTS with code 70. onRequestPermissionsResult counts
 * the attempt and rechecks the repository rather than grantResults; a granted permission or a
 * second attempt completes the step through the controller. Outside the wizard the activity's
 * toolbar becomes the action bar with an up button, and a skip button may appear.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import androidx.core.os.bundleOf
import javax.inject.Inject
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class FrwContactsPermissionFragment : FrwBaseFragment() {

    @Inject
    lateinit var featureFlagsConfig: FeatureFlagsConfig

    @Inject
    lateinit var permissionsRepo: PermissionsRepository

    @Inject
    lateinit var platform: Platform

    @Inject
    lateinit var settingsStorage: SettingsStorage

    @Inject
    lateinit var analytics: Analytics

    /**
     * Counts code-70 results; reaching 2 ends the step whether or not contacts were granted.
     */
    private var attempts = 0

    override fun getLayoutRes(): Int = LayoutRes.layout_frw
    private val permissions = arrayOf(Manifest.permission.READ_CONTACTS)

    /**
     * Replaced in onViewCreated; a missing argument or bundle keeps it true.
     */
    private var isFrwFlow = true

    /**
     * Re-reads the repository on every access, so it reflects a grant made in the system dialog.
     */
    private val hasContactsPermission get() = permissionsRepo.hasPermissionGroup(2)

    companion object Factory {
        private const val PARAM_SHOW_DEFAULT_APPS = "FRW_KEY"

        // Stores the flag under FRW_KEY; true keeps wizard behaviour, false enables the toolbar
        // and skip handling.
        fun create(showDefaultApps: Boolean): FrwContactsPermissionFragment {
            val fragment = FrwContactsPermissionFragment()
            fragment.arguments = bundleOf(
                PARAM_SHOW_DEFAULT_APPS to showDefaultApps
            )
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.txt_logo)
            .setText(StringIds.frw_permisson_contacts_logo)
        requireView().findViewById<TextView>(ViewIds.txt_description)
            .setText(StringIds.frw_permisson_contacts_description)
        requireView().findViewById<ImageView>(ViewIds.img_logo)
            .setImageResource(DrawableIds.icv_frw_permission_contacts_logo)
        requireView().findViewById<Button>(ViewIds.btn_next).setOnClickListener {
            requestContactsPermission()
        }

        val skipButton = requireView().findViewById<Button>(ViewIds.permissions_ignore_btn)

        isFrwFlow = arguments?.getBoolean(PARAM_SHOW_DEFAULT_APPS, true) ?: true
        if (isFrwFlow.not()) {
            // Throws if the host is not an AppCompatActivity.
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(activity.findViewById<Toolbar>(ViewIds.permissions_ignore_toolbar))
            val actionBar = activity.supportActionBar

            // Showing the back button in action bar
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)

            // The skip button appears only under a PermissionsComponentProvider host and while
            // contacts are not yet handled. Skipping marks them handled and goes back without
            // calling the controller.
            if (activity is PermissionsComponentProvider) {
                val permissionsComponent = activity.permissionsComponent()
                // Read from the host's component directly, not from the injected permissionsRepo.
                val permissionsRepository = permissionsComponent.permissionsRepository

                if (permissionsRepository.isContactsHandled().not()) {
                    // Let the user skip the contacts step
                    skipButton.visibility = View.VISIBLE
                    skipButton.setOnClickListener {
                        permissionsRepository.setContactsHandled(true)
                        permissionsComponent.router.navigateBack()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Code 70 is the one requestContactsPermission uses; other codes go to the superclass.
        when (requestCode) {
            70 -> {
                ++attempts

                // Snapshot so the check and the analytics call see the same value.
                val hasContactsPermission = this.hasContactsPermission
                // Example: a first denial leaves attempts at 1 and the screen stays; a second
                // denial reports the missing permission to analytics and completes anyway.
                if (hasContactsPermission || attempts >= 2) {
                    if (!hasContactsPermission) {
                        analytics.onNoContactsPermission()
                    }
                    completeStep()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun completeStep() {
        controller.onContactsCompleted()
    }

    private fun requestContactsPermission() {
        // When already granted no dialog is shown and no attempt is counted.
        if (!hasContactsPermission) {
            requestPermissions(permissions, 70)
        } else {
            completeStep()
        }
    }

    override fun injectDependencies() {
        // The wizard component wins when the host implements both providers; any other host throws
        // while attaching.
        when (activity) {
            is FrwScreensComponentProvider -> screensComponent.inject(this)
            is PermissionsComponentProvider -> permissionsComponent.inject(this)
            else -> throw RuntimeException("Unexpected activity: ${activity?.localClassName}")
        }
    }
}
