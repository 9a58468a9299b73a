/*
 * Shows the SMS anti-phishing permission screen by filling a shared layout with this feature's
 * logo, title, description and button text, then forwarding the button press to the view model's
 * permission check. Dependencies are injected in onAttach from the host activity, and the view
 * model is built in onCreate from the injected factory. That order matters because onCreate reads
 * vmFactory and the click handler reads viewModel.
 */
package com.dorrarex.whocalls.feature.sms.permissions

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.sms.permissions.di.SmsAntiPhishingPermissionsComponentProvider
import javax.inject.Inject
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.ToolbarHelper

class SmsAntiPhishingPermissionsFragment : BaseFragment() {
    private lateinit var viewModel: SmsAntiPhishingPermissionsViewModel

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override fun getLayoutRes(): Int = LayoutRes.layout_frw

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupToolbar(this, view.findViewById<Toolbar>(ViewIds.permissions_ignore_toolbar), 0, true)

        view.findViewById<ImageView>(ViewIds.img_logo)
            .setImageResource(DrawableIds.ic_sms_permission_logo)
        view.findViewById<TextView>(ViewIds.txt_logo)
            .setText(StringIds.sms_anti_phishing_permission_title)
        view.findViewById<TextView>(ViewIds.txt_description)
            .setText(StringIds.sms_anti_phishing_permission_description)
        view.findViewById<Button>(ViewIds.btn_next)
            .setText(StringIds.sms_anti_phishing_permission_btn)
        // The listener runs only on a click, which comes after onCreate has set viewModel.
        view.findViewById<Button>(ViewIds.btn_next)
            .setOnClickListener { viewModel.checkSmsPermission() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity provides the injection component.
        with(activity as SmsAntiPhishingPermissionsComponentProvider) {
            smsAntiPhishingPermissionsComponent.inject(this@SmsAntiPhishingPermissionsFragment)
        }
    }

    // Creates the view model and hands it to the fragment's lifecycle.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A provider scoped to this fragment returns the same view model instance while the
        // fragment's owner keeps it, rather than creating a new one on each onCreate.
        viewModel = ViewModelProvider(this, vmFactory)
            .get(SmsAntiPhishingPermissionsViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }
}
