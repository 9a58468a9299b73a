/*
 * Shows the SMS anti-phishing setting as a toggle with a hint, explanation and disabled banners,
 * and an attention banner for missing permissions. onAttach injects the factory from the hosting
 * activity's component, and onCreate builds the view model and registers it on the fragment
 * lifecycle so that it refreshes on resume. onViewCreated fills the app bar, wires the banners and
 * starts observing state. Each emitted state goes through render, which sets visibility, texts and
 * the toggle from that state alone. The toggle listener is detached during render and reattached
 * at its end, so only user changes reach requestSettingChange.
 */
package com.dorrarex.whocalls.feature.sms.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.core.widget.appbar.setPremiumMode
import com.dorrarex.whocalls.core.widget.appbar.setUpAppBar
import com.dorrarex.whocalls.core.widget.attention.AttentionBannerView
import com.dorrarex.whocalls.feature.sms.settings.di.SmsAntiPhishingSettingsComponentProvider
import javax.inject.Inject
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class SmsAntiPhishingSettingsFragment : BaseFragment() {
    override
    fun getLayoutRes() = LayoutRes.layout_settings_sms_antiphishing

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SmsAntiPhishingSettingsViewModel

    override
    /**
     * Runs after onCreate, which it relies on because the banner listeners and the observer use
     * viewModel.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpAppBar()

        requireView()
                .findViewById<TextView>(ViewIds.app_bar_title_free)
                .setText(StringIds.sms_anti_phishing_settings_toolbar_title)
        requireView()
                .findViewById<TextView>(ViewIds.app_bar_title_premium)
                .setText(StringIds.sms_anti_phishing_settings_toolbar_title)
        requireView()
                .findViewById<ImageView>(ViewIds.app_bar_icon_premium)
                .setImageResource(DrawableIds.icv_settings_sms_anti_phishing)
        requireView()
                .findViewById<ImageView>(ViewIds.app_bar_icon_free)
                .setImageResource(DrawableIds.icv_settings_sms_anti_phishing)

        requireView()
                .findViewById<View>(ViewIds.settings_sms_anti_phishing_banner_explanation)
                .setOnClickListener { viewModel.openExplanation() }
        requireView()
                .findViewById<View>(ViewIds.settings_sms_anti_phishing_banner_disabled)
                .setOnClickListener { viewModel.openExplanation() }
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so the
        // requireView calls in render find a live view.
        viewModel.smsAntiPhishingState.observe(viewLifecycleOwner, Observer { render(it) })

        // Starts in free mode; render then switches to premium for every state except
        // NotAvailable.
        setPremiumMode(false)
    }

    /**
     * The cast fails if the hosting activity does not implement
     * SmsAntiPhishingSettingsComponentProvider; injecting here fills vmFactory before onCreate
     * uses it.
     */
    override
    fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as SmsAntiPhishingSettingsComponentProvider)
                .smsAntiPhishingSettingsComponent
                .inject(this)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment through ViewModelProvider, so it outlives view
        // recreation.
        viewModel = ViewModelProvider(this, vmFactory).get(SmsAntiPhishingSettingsViewModel::class.java)
        // Lets the fragment lifecycle call onPossiblePermissionChange on each resume, for example
        // when the user returns from the permission screen.
        lifecycle.addObserver(viewModel)
    }

    private
    fun render(state: SmsAntiPhishingViewState) {
        setPremiumMode(state !is SmsAntiPhishingViewState.NotAvailable)

        // Listeners are removed before isChecked is set below, otherwise the programmatic change
        // would call requestSettingChange as if the user had tapped.
        clearToggleListeners()

        val isEnabled = state is SmsAntiPhishingViewState.Enabled
        // For example, Enabled(false) gives isEnabled true and showOverlayAlert true, while
        // Enabled(true) gives showOverlayAlert false.
        val showOverlayAlert = state is SmsAntiPhishingViewState.Enabled && !state.hasOverlayPermission
        val isDisabled = state is SmsAntiPhishingViewState.Disabled

        requireView()
                .findViewById<View>(ViewIds.settings_sms_anti_phishing_banner_explanation)
                .isVisible = !isDisabled

        requireView()
                .findViewById<View>(ViewIds.settings_sms_anti_phishing_banner_disabled)
                .isVisible = isDisabled

        val attentionBanner = requireView()
                .findViewById<AttentionBannerView>(ViewIds.settings_sms_anti_phishing_attention_banner)
                .apply {
                    // Shown for NoSmsPermission or Enabled(false); the divider below appears only
                    // while this banner is hidden.
                    isVisible = state is SmsAntiPhishingViewState.NoSmsPermission || showOverlayAlert
                }

        requireView()
                .findViewById<View>(ViewIds.settings_sms_anti_phishing_attention_divider)
                .isVisible = !attentionBanner.isVisible

        requireView().findViewById<SwitchCompat>(ViewIds.settings_sms_anti_phishing_settings_toggle).apply {
            isChecked = isEnabled
            // The switch can be changed only in Enabled or Disabled; NotAvailable and
            // NoSmsPermission show it off and locked.
            this.isEnabled = isEnabled || isDisabled
        }

        // Text and click target follow the same cases that made the banner visible; in other
        // states it is hidden and keeps whatever listener it had before.
        when (state) {
            is SmsAntiPhishingViewState.NoSmsPermission -> {
                attentionBanner.setText(StringIds.sms_anti_phishing_alert_no_sms_permission)
                attentionBanner.setOnClickListener {
                    viewModel.openSmsPermissionScreen(requireActivity())
                }
            }
            is SmsAntiPhishingViewState.Enabled -> if (showOverlayAlert) {
                attentionBanner.setText(StringIds.sms_anti_phishing_alert_no_overlay_permission)
                attentionBanner.setOnClickListener {
                    viewModel.openOverlaySettings(requireActivity())
                }
            }
            else -> Unit
        }

        val toggle = requireView().findViewById<SwitchCompat>(ViewIds.settings_sms_anti_phishing_settings_toggle)
        // isChecked was just set to isEnabled, so the enabled hint appears only in the Enabled
        // state.
        requireView().findViewById<TextView>(ViewIds.settings_sms_anti_phishing_settings_hint).setText(
                if (toggle.isChecked) {
                    StringIds.sms_anti_phishing_settings_hint_enabled
                } else {
                    StringIds.sms_anti_phishing_settings_hint_disabled
                })

        setupToggleListener()
    }

    private
    /**
     * When requestSettingChange returns false because the permission screen opened instead, the
     * switch is flipped back and jumpDrawablesToCurrentState shows the old position without
     * animating.
     */
    fun setupToggleListener() {
        val toggle = requireView().findViewById<SwitchCompat>(ViewIds.settings_sms_anti_phishing_settings_toggle)
        toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            val dispatched = viewModel.requestSettingChange(requireActivity(), isChecked)
            if (!dispatched) {
                toggle.isChecked = !isChecked
                toggle.jumpDrawablesToCurrentState()
            }
        }
    }

    private
    fun clearToggleListeners() {
        val toggle = requireView().findViewById<SwitchCompat>(ViewIds.settings_sms_anti_phishing_settings_toggle)
        // Both click and checked-change listeners are cleared so that setting isChecked in render
        // triggers neither.
        toggle.setOnClickListener(null)
        toggle.setOnCheckedChangeListener(null)
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }
}
