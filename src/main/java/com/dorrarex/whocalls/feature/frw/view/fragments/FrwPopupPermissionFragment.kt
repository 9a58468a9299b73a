package com.dorrarex.whocalls.feature.frw.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import javax.inject.Inject
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

/**
 * Overlay (popup) permission step: the caller popup is drawn over other apps. The step completes
 * once the permission is granted, or when the user skips it.
 */
class FrwPopupPermissionFragment : FrwBaseFragment() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var notificator: HeadUpNotificator

    @Inject
    lateinit var platform: Platform

    private var isFrwFlow = true

    override fun getLayoutRes(): Int = LayoutRes.layout_frw

    companion object Factory {
        private const val PARAM_FROM_FRW = "FRW_KEY"
        private const val REQUEST_OVERLAY = 44

        fun create(fromFrw: Boolean): FrwPopupPermissionFragment =
            FrwPopupPermissionFragment().apply { arguments = bundleOf(PARAM_FROM_FRW to fromFrw) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFrwFlow = arguments?.getBoolean(PARAM_FROM_FRW, true) ?: true
        view.findViewById<TextView>(ViewIds.txt_logo).setText(StringIds.frw_permisson_popup_logo)
        view.findViewById<TextView>(ViewIds.txt_description).setText(StringIds.frw_permisson_popup_description)
        view.findViewById<ImageView>(ViewIds.img_logo).setImageResource(DrawableIds.icv_frw_permission_popup_logo)
        view.findViewById<Button>(ViewIds.btn_next).setOnClickListener { requestOverlayPermission() }
        view.findViewById<Button>(ViewIds.btn_skip).apply {
            visibility = if (isFrwFlow) View.VISIBLE else View.GONE
            setOnClickListener { controller.onOverlayCompleted() }
        }
    }

    override fun onResume() {
        super.onResume()
        if (platform.canDrawOverlays()) {
            notificator.refreshHeadUp()
            controller.onOverlayCompleted()
        }
    }

    override fun injectDependencies() {
        when (activity) {
            is FrwScreensComponentProvider -> screensComponent.inject(this)
            is PermissionsComponentProvider -> permissionsComponent.inject(this)
            else -> error("Unexpected activity: ${activity?.localClassName}")
        }
    }

    private fun requestOverlayPermission() {
        startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().packageName)),
            REQUEST_OVERLAY
        )
    }
}
