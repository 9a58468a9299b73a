/*
 * Shows and edits the outgoing-calls protection settings. The fragment gets its dependencies
 * injected on attach, builds a view model from the injected factory, and observes two streams from
 * it. Every state emission goes through render, which sets the visibility, enabled state and
 * content of the block switch, the notification row, the premium banner and one shared attention
 * banner. User clicks go straight to view-model methods. The notification dialog opens only when
 * notificationSettingChooser emits, and the choice made in it goes back through setPopupSetting.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.widget.appbar.setPremiumMode
import com.dorrarex.whocalls.core.widget.appbar.setUpAppBar
import com.dorrarex.whocalls.core.widget.attention.AttentionBannerView
import com.dorrarex.whocalls.feature.settings.callsprotection.common.BasePopupSettingFragment
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider
import com.dorrarex.whocalls.feature.settings.main.view.TwoLineSettingView
import javax.inject.Inject
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class OutgoingCallsSettingsFragment : BasePopupSettingFragment() {

    /**
     * The settings component fills this in onAttach, and it must be set before onViewCreated reads
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: OutgoingCallsSettingsViewModel

    override fun getLayoutRes(): Int = LayoutRes.layout_settings_outgoing_calls

    /**
     * Casts the host activity to SettingsComponentProvider, so this fragment throws a
     * ClassCastException under any other activity. This runs before onViewCreated, which is where
     * viewModelFactory is first used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SettingsComponentProvider).getSettingsComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the free and the premium app-bar views get the same title and icon, because render
        // later switches premium mode on or off from state.
        setUpAppBar()
        requireView().findViewById<TextView>(ViewIds.app_bar_title_free).setText(StringIds.outgoing_calls_settings_title)
        requireView().findViewById<TextView>(ViewIds.app_bar_title_premium).setText(StringIds.outgoing_calls_settings_title)
        requireView().findViewById<ImageView>(ViewIds.app_bar_icon_premium).setImageResource(DrawableIds.icv_settings_calls_outgoing)
        requireView().findViewById<ImageView>(ViewIds.app_bar_icon_free).setImageResource(DrawableIds.icv_settings_calls_outgoing)

        // These banner texts are set once here, and render never changes them.
        requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_4_title).setText(StringIds.calls_protection_aggressive_banner_title)
        requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_4_description).setText(StringIds.calls_protection_aggressive_banner_text)
        requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_4_text).setText(StringIds.calls_protection_aggressive_banner_button)

        // Scoped to this fragment, so the same instance comes back after the view is recreated. It
        // is also registered on the fragment lifecycle as an observer.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OutgoingCallsSettingsViewModel::class.java)
        lifecycle.addObserver(viewModel)

        // Observed with viewLifecycleOwner, so the observers are dropped when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            render(it)
        })
        viewModel.notificationSettingChooser.observe(
            viewLifecycleOwner,
            Observer {
                showPopupSettingDialog(
                    StringIds.outgoing_calls_notification_dialog_title,
                    it.notificationSetting,
                    it.hasContactsPermission
                ) { viewModel.setPopupSetting(it) }
            }
        )

        // A click only calls requestState. The dialog itself appears when
        // notificationSettingChooser emits.
        requireView().findViewById<TwoLineSettingView>(ViewIds.outgoing_calls_notification_setting)
            .setOnClickListener { viewModel.requestState() }
        // The listener fires on every checked change, including the changes render makes when it
        // assigns isChecked from state.
        requireView().findViewById<SwitchCompat>(ViewIds.outgoing_calls_block_switch)
            .setOnCheckedChangeListener { _, isChecked -> viewModel.setBlockSpamCallsEnabled(isChecked) }
        requireView().findViewById<View>(ViewIds.outgoing_calls_premium_banner)
            .setOnClickListener { viewModel.openLicensePurchasing() }
    }

    /**
     * Applies the whole state again on each emission. For example, if protection is unavailable
     * and blocking is available, the switch shows disabled and the premium banner is visible. If
     * blocking is unavailable, the switch, its title and its spacer are hidden, and so is the
     * premium banner.
     */
    private fun render(state: OutgoingCallsSettingsState) {
        requireView().findViewById<SwitchCompat>(ViewIds.outgoing_calls_block_switch).isEnabled =
            state.isOutgoingCallsProtectionAvailable
        requireView().findViewById<SwitchCompat>(ViewIds.outgoing_calls_block_switch).isVisible =
            state.isCallBlockAvailable
        requireView().findViewById<TextView>(ViewIds.outgoing_calls_block_section_title).isVisible =
            state.isCallBlockAvailable
        requireView().findViewById<FrameLayout>(ViewIds.outgoing_calls_block_setting_space).isVisible =
            state.isCallBlockAvailable
        requireView().findViewById<TwoLineSettingView>(ViewIds.outgoing_calls_notification_setting).isEnabled =
            state.isOutgoingCallsProtectionAvailable

        requireView().findViewById<View>(ViewIds.outgoing_calls_premium_banner).isVisible =
            !state.isOutgoingCallsProtectionAvailable && state.isCallBlockAvailable

        requireView().findViewById<TwoLineSettingView>(ViewIds.outgoing_calls_notification_setting)
            .setSubtitle(toStringResId(state.notificationSetting))
        requireView().findViewById<SwitchCompat>(ViewIds.outgoing_calls_block_switch)
            .isChecked = state.isSpamCallsBlockingEnabled

        // One attention banner view is shared, so each branch resets its text and its click
        // action. Branches are checked in order. With protection available, no overlay permission
        // and blocking unavailable, the overlay message wins over the blocking message. The
        // contacts message appears only when both earlier cases are false.
        when {
            state.isOutgoingCallsProtectionAvailable && !state.hasOverlayPermission -> {
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner).isVisible =
                    true
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner)
                    .setOnClickListener { viewModel.openAppSettings(activity) }
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner)
                    .setText(StringIds.calls_protection_attention_banner_overlay_text)
            }
            !state.isCallBlockAvailable -> {
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner).isVisible =
                    true
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner)
                    .setOnClickListener { viewModel.openProblemsPage() }
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner)
                    .setText(StringIds.calls_protection_attention_banner_block_not_available_text)
            }
            state.isOutgoingCallsProtectionAvailable && !state.hasContactsPermission -> {
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner).isVisible =
                    true
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner)
                    .setOnClickListener { viewModel.requestPermissions(activity) }
                requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner)
                    .setText(StringIds.calls_protection_attention_banner_contacts_text)
            }
            else -> requireView().findViewById<AttentionBannerView>(ViewIds.outgoing_calls_attention_banner).isVisible =
                false
        }

        setPremiumMode(state.isOutgoingCallsProtectionAvailable)
    }
}
