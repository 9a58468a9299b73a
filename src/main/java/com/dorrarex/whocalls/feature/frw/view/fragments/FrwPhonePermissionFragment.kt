/*
 * Requests permission groups 0 and 1 and calls controller.onPermissionsCompleted once both are
 * held. The next button runs permissionsChecker with three callbacks. A grant moves on only when
 * both groups are now held. A rationale request opens the explanation screen. Denials are counted
 * so that the analytics event fires from the second denial onward. onResume skips the screen when
 * both groups are already held and settingsStorage has auto-skip enabled.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.os.Bundle
import android.view.View
import com.dorrarex.whocalls.core.permissions.api.PermissionChecker
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.analytics.Analytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_frw.*
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds

class FrwPhonePermissionFragment : FrwBaseFragment() {

    // Permission group ids, requested in this order
    private val permissionRequestOrder = intArrayOf(1, 0)

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var permissionsRepo: PermissionsRepository

    @Inject
    lateinit var settingsStorage: SettingsStorage

    @Inject
    lateinit var permissionsChecker: PermissionChecker

    @Inject
    lateinit var platform: Platform

    /**
     * Counts denials for the fragment's lifetime and is never reset.
     */
    private var requestCount = 0

    private fun hasAllPermissions() =
        permissionsRepo.hasPermissionGroup(0) &&
            permissionsRepo.hasPermissionGroup(1)

    private fun openNextScreen() {
        controller.onPermissionsCompleted()
    }

    private fun requestPermissions() {
        if (!hasAllPermissions()) {
            permissionsChecker
                .onGranted {
                    // A grant may cover only one group, so both are checked again before moving
                    // on.
                    if (hasAllPermissions()) {
                        openNextScreen()
                    }
                }
                .onDenied {
                    ++requestCount
                    // Fires on the second denial and on every one after it: counts 2, 3 and so on
                    // each log the event.
                    if (requestCount >= 2) {
                        analytics.onNoPhonePermission()
                    }
                }
                .onShowRationale {
                    router.navigateTo("screen.explanation", false, true)
                }
                .check(*permissionRequestOrder)
        } else {
            // Both groups are already held, so the flow moves on without asking.
            openNextScreen()
        }
    }

    override fun onResume() {
        super.onResume()

        // Auto-skip needs both conditions. With only the permissions held, the user must still
        // press the button.
        if (hasAllPermissions() && settingsStorage.isAutoSkipEnabled()) {
            openNextScreen()
        }
    }

    override fun getLayoutRes(): Int = LayoutRes.layout_frw

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txt_logo.setText(StringIds.frw_permisson_phone_logo)
        txt_description.setText(StringIds.frw_permisson_phone_description)
        img_logo.setImageResource(DrawableIds.icv_frw_permission_phone_logo)
        btn_next.setOnClickListener { requestPermissions() }
    }

    override fun injectDependencies() {
        screensComponent.inject(this)
    }
}
