/*
 * Runs the settings screen by binding a SettingsViewModel's LiveData streams to views and
 * forwarding row clicks back to that view model. onViewCreated injects dependencies first, then
 * builds the view model, attaches it to the fragment lifecycle, wires click listeners, and
 * registers observers on the view lifecycle, in that order. Each observer either maps a state
 * value to text and visibility on one row, or maps an error type to a toast or a dialog. The
 * offline database and license rows are also rendered from two side values, the last update date
 * and the day count, which are read with !! when certain states arrive.
 */
package com.dorrarex.whocalls.feature.settings.main.view

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.platform.browser.BrowserNotFoundException
import com.dorrarex.whocalls.core.platform.browser.ShareAppNotFoundException
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus
import com.dorrarex.whocalls.feature.offlinedb.view.OfflineDbFailedDialog
import com.dorrarex.whocalls.feature.offlinedb.view.OfflineDbSetting
import com.dorrarex.whocalls.feature.settings.main.SettingsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ThemeAttrs
import unnamed.TrialStrings
import unnamed.ViewIds
import unnamed.ContextUtils
import unnamed.PluralsUtils

class SettingsFragment : BaseFragment() {
    /**
     * Filled by the injection call in onViewCreated and used right after it to build the view
     * model, so it must not be read before that call.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var featureFlagsConfig: FeatureFlagsConfig
    @Inject
    lateinit var config: Config
    /**
     * Used only by errorListener to show short messages by string id.
     */
    @Inject
    lateinit var notificator: ToastNotificator
    @Inject
    lateinit var discountInteractor: DiscountInteractor
    /**
     * Assigned in onViewCreated before any listener or observer is registered, so every callback
     * below can read it without a check.
     */
    private lateinit var vm: SettingsViewModel
    override fun getLayoutRes(): Int = LayoutRes.layout_settings

    /**
     * Maps an error from the view model to feedback by its type; a Throwable of any other type is
     * ignored without feedback.
     */
    private val errorListener: Observer<Throwable> = Observer { e ->
        if (e is ShareAppNotFoundException) {
            notificator.show(StringIds.error_copied_to_clipboard)
        } else if (e is BrowserNotFoundException) {
            notificator.show(StringIds.error_browser_not_found)
        } else if (e is SettingsViewModel.OfflineDbUpdateFailedException) {
            // A failed offline database update opens a dialog instead of a toast.
            showOfflineDbDialog()
        }
    }

    /**
     * Keeps exactly one of the offline database row and its promo visible, and picks the license
     * row title; showLicenseFree also writes that title, so whichever observer fires last decides
     * it.
     */
    private val premiumListener: Observer<Boolean> = Observer { isPremium ->
        requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db).isVisible = isPremium
        requireView().findViewById<View>(ViewIds.offline_db_settings_promo).isVisible = !isPremium
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setTitle(if (isPremium) StringIds.settings_license_title_premium else StringIds.settings_license_title_free)
    }

    /**
     * Undefined is rendered the same way as UpdateFailed.
     */
    private val offlineDbStatusObserver: Observer<OfflineDbStatus> = Observer { status ->
        when (status) {
            OfflineDbStatus.CheckingForUpdates -> showOfflineDbChecking()
            OfflineDbStatus.DownloadingAndUnzipping -> showOfflineDbDownloading()
            // The last update date is read with !!, so offlineDbLastUpdateLiveData must hold a
            // value before UpToDate is emitted, or this throws a NullPointerException.
            OfflineDbStatus.UpToDate -> showOfflineDbUpToDate(vm.offlineDbLastUpdateLiveData.value!!)
            OfflineDbStatus.OutOfDate -> showOfflineDbOutOfDate()
            OfflineDbStatus.UpdateFailed -> showOfflineDbUpdateFailed()
            OfflineDbStatus.NotEnoughSpace -> showOfflineDbOutOfMemory()
            OfflineDbStatus.Undefined -> showOfflineDbUpdateFailed()
            else -> {
            }
        }
    }

    /**
     * Several states share one rendering: ExpiredOutdated looks like Invalid, and NoLicense and
     * NoLicenseTrial both show the free state. Error states use the error subtitle and the rest
     * use the plain subtitle.
     */
    private val licenseStateObserver: Observer<SettingsViewModel.SettingsLicenseState> = Observer { status ->
        when (status) {
            SettingsViewModel.SettingsLicenseState.ActiveEndless -> showLicenseActive()
            SettingsViewModel.SettingsLicenseState.ActiveCancelled -> showLicenseActiveCancelled()
            SettingsViewModel.SettingsLicenseState.ActiveCommercial -> showLicenseActiveCommercial()
            // RenewalFailed shows the expiry text, built from the day count.
            SettingsViewModel.SettingsLicenseState.RenewalFailed -> showLicenseExpires()
            SettingsViewModel.SettingsLicenseState.TooManyDevices -> showLicenseTooManyDevices()
            SettingsViewModel.SettingsLicenseState.Invalid -> showLicenseInvalid()
            SettingsViewModel.SettingsLicenseState.IncorrectTime -> showLicenseIncorrectTime()
            SettingsViewModel.SettingsLicenseState.ExpiredOutdated -> showLicenseInvalid()
            SettingsViewModel.SettingsLicenseState.NoLicense -> showLicenseFree()
            SettingsViewModel.SettingsLicenseState.NoLicenseTrial -> showLicenseFree()
            SettingsViewModel.SettingsLicenseState.NoLicenseExpiredCancelled -> showLicensePausedOrCancelled()
            else -> {
            }
        }
    }

    /**
     * The order matters: injection fills factory, factory builds vm, and vm must exist before any
     * listener or observer can call it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Injector.getAppComponent().plusMainSettingsComponent().inject(this)

        vm = ViewModelProvider(this, factory).get(SettingsViewModel::class.java)
        // Observes the fragment's own lifecycle, not the view's, so vm gets fragment events; when
        // the view is recreated, ViewModelProvider returns the same instance and LifecycleRegistry
        // ignores an observer it already has.
        lifecycle.addObserver(vm)
        // Converts 4 dp to pixels for the current display; at density 2.0 this gives an elevation
        // of 8 px.
        ViewCompat.setElevation(
            requireView().findViewById<AppBarLayout>(ViewIds.app_bar),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
        )
        // Sets the default banner texts; updateDiscountBanner overwrites them each time
        // isDiscountBannerShownLiveData emits.
        requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_title).setText(StringIds.settings_premium_promo_title)
        requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_description).setText(StringIds.settings_premium_promo_text)

        // The premium promo routes to the same handler as the offline database promo further down.
        requireView().findViewById<View>(ViewIds.settings_premium_promo).setOnClickListener { vm.onOfflineDbPromoClicked() }
        requireView().findViewById<TextView>(ViewIds.settings_help).setOnClickListener { vm.onHelpClicked() }
        requireView().findViewById<TextView>(ViewIds.settings_share).setOnClickListener { vm.onShareClicked() }
        // The context and activity are looked up when the click happens, not captured here, so
        // each click uses the current host.
        requireView().findViewById<TextView>(ViewIds.settings_about).setOnClickListener { vm.onAboutClicked(requireContext()) }
        requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db).setOnClickListener { vm.onOfflineDbClicked() }
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setOnClickListener { vm.onLicenseClicked(requireContext()) }
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_outgoing_calls).setOnClickListener { vm.onOutgoingCallsClicked(requireActivity()) }
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_incoming_calls).setOnClickListener { vm.onIncomingCallsClicked(requireActivity()) }
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_sms_anti_phishing).setOnClickListener { vm.onSmsAntiPhishingClicked(requireActivity()) }

        // This promo reports both a click and a show, in this order, every time it is tapped.
        requireView().findViewById<View>(ViewIds.offline_db_settings_promo).setOnClickListener {
            vm.onOfflineDbPromoClicked()
            vm.onOfflineDbPromoShown()
        }

        // Observers are tied to the view lifecycle, so they stop before the view is destroyed and
        // never call requireView() on a dead view. LiveData delivers the latest value when the
        // owner starts, so a recreated view repopulates itself.
        val lifeOwner = viewLifecycleOwner
        vm.offlineDbStateLiveData.observe(lifeOwner, offlineDbStatusObserver)
        vm.licenseStateLiveData.observe(lifeOwner, licenseStateObserver)
        vm.notificationsLiveData.observe(lifeOwner, errorListener)
        vm.premiumLiveData.observe(lifeOwner, premiumListener)
        // Method references are wrapped as Observers, so each emission calls the matching show
        // method directly.
        vm.incomingCallsSettingsStateLiveData.observe(lifeOwner, Observer(::showIncomingCallsState))
        vm.outgoingCallsSettingsStateLiveData.observe(lifeOwner, Observer(::showOutgoingCallsState))
        vm.smsAntiPhishingSettingsStateLiveData.observe(lifeOwner, Observer(::showSmsAntiPhishingState))
        vm.isDiscountBannerShownLiveData.observe(lifeOwner, Observer(::updateDiscountBanner))
        vm.isPremiumPromoShownLiveData.observe(lifeOwner, Observer { requireView().findViewById<View>(ViewIds.settings_premium_promo).isVisible = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Missing overlay permission is the only error subtitle here; NOT_AVAILABLE is treated as
     * impossible for incoming calls and throws on the main thread if it is ever emitted.
     */
    private fun showIncomingCallsState(state: SettingsViewModel.PopupSettingsState) {
        val view = requireView().findViewById<TwoLineSettingView>(ViewIds.settings_incoming_calls)

        when (state) {
            SettingsViewModel.PopupSettingsState.DOES_NOT_HANDLE -> view.setSubtitle(StringIds.calls_protection_settings_does_not_handle)
            SettingsViewModel.PopupSettingsState.NO_OVERLAY_PERMISSION -> view.setErrorSubtitle(StringIds.calls_protection_settings_no_overlay_permission)
            SettingsViewModel.PopupSettingsState.BLOCK -> view.setSubtitle(StringIds.calls_protection_settings_block_incoming)
            SettingsViewModel.PopupSettingsState.BLOCK_BY_CATEGORY -> view.setSubtitle(StringIds.calls_protection_settings_block_incoming_by_category)
            SettingsViewModel.PopupSettingsState.NOTIFY -> view.setSubtitle(StringIds.calls_protection_settings_notify_incoming)
            SettingsViewModel.PopupSettingsState.NOT_AVAILABLE -> throw IllegalArgumentException("Incoming calls blocking is always available")
        }
    }

    /**
     * This is the mirror of the incoming case: NOT_AVAILABLE gets a normal subtitle, and
     * BLOCK_BY_CATEGORY is the value that throws.
     */
    private fun showOutgoingCallsState(state: SettingsViewModel.PopupSettingsState) {
        val view = requireView().findViewById<TwoLineSettingView>(ViewIds.settings_outgoing_calls)

        when (state) {
            SettingsViewModel.PopupSettingsState.DOES_NOT_HANDLE -> view.setSubtitle(StringIds.calls_protection_settings_does_not_handle)
            SettingsViewModel.PopupSettingsState.NO_OVERLAY_PERMISSION -> view.setErrorSubtitle(StringIds.calls_protection_settings_no_overlay_permission)
            SettingsViewModel.PopupSettingsState.BLOCK -> view.setSubtitle(StringIds.calls_protection_settings_block_outgoing)
            SettingsViewModel.PopupSettingsState.BLOCK_BY_CATEGORY -> throw IllegalArgumentException("Block by category is not available for outgoing calls")
            SettingsViewModel.PopupSettingsState.NOTIFY -> view.setSubtitle(StringIds.calls_protection_settings_notify_outgoing)
            SettingsViewModel.PopupSettingsState.NOT_AVAILABLE -> view.setSubtitle(StringIds.calls_protection_settings_is_not_available)
        }
    }

    /**
     * NO_PERMISSIONS is the only state shown as an error subtitle.
     */
    private fun showSmsAntiPhishingState(state: SettingsViewModel.SmsAntiPhishingSettingsState) {
        val view = requireView().findViewById<TwoLineSettingView>(ViewIds.settings_sms_anti_phishing)

        when (state) {
            SettingsViewModel.SmsAntiPhishingSettingsState.NOT_AVAILABLE -> requireView().findViewById<TwoLineSettingView>(ViewIds.settings_sms_anti_phishing).setSubtitle(StringIds.settings_sms_anti_phishing_unavailable)
            SettingsViewModel.SmsAntiPhishingSettingsState.ENABLED -> requireView().findViewById<TwoLineSettingView>(ViewIds.settings_sms_anti_phishing).setSubtitle(StringIds.settings_sms_anti_phishing_enabled)
            SettingsViewModel.SmsAntiPhishingSettingsState.DISABLED -> requireView().findViewById<TwoLineSettingView>(ViewIds.settings_sms_anti_phishing).setSubtitle(StringIds.settings_sms_anti_phishing_disabled)
            SettingsViewModel.SmsAntiPhishingSettingsState.NO_PERMISSIONS -> requireView().findViewById<TwoLineSettingView>(ViewIds.settings_sms_anti_phishing).setErrorSubtitle(StringIds.settings_sms_anti_phishing_no_permissions)
        }
    }

    /**
     * Builds a new dialog each time, so every failure notification opens another one.
     */
    private fun showOfflineDbDialog() {
        OfflineDbFailedDialog(requireContext()).show()
    }

    private fun showLicenseActiveCancelled() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setSubtitle(StringIds.settings_license_subtitle_active_cancelled)
    }

    private fun showLicenseActiveCommercial() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setSubtitle(StringIds.settings_license_subtitle_active_commercial)
    }

    private fun showLicenseActive() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setSubtitle(StringIds.settings_license_subtitle_active)
    }

    /**
     * This and the next two helpers use the error subtitle, unlike the active and paused states.
     */
    private fun showLicenseTooManyDevices() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setErrorSubtitle(StringIds.settings_license_too_many_devices)
    }

    private fun showLicenseInvalid() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setErrorSubtitle(StringIds.settings_license_invalid)
    }

    private fun showLicenseIncorrectTime() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setErrorSubtitle(StringIds.settings_license_incorrect_time)
    }

    /**
     * The day count comes from daysLiveData with !!, so it must hold a value before RenewalFailed
     * is emitted; the count and the plural resource go to PluralsUtils to build the text.
     */
    private fun showLicenseExpires() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setErrorSubtitle(PluralsUtils.getQuantityString2(requireContext(), TrialStrings.settings_license_expires, vm.daysLiveData.value!!))
    }

    private fun showLicensePausedOrCancelled() {
        requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license).setSubtitle(StringIds.settings_license_subtitle_paused_or_cancelled)
    }

    /**
     * This is the only license helper that also sets the title, matching the free title that
     * premiumListener sets when isPremium is false.
     */
    private fun showLicenseFree() {
        with(requireView().findViewById<TwoLineSettingView>(ViewIds.settings_license)) {
            setTitle(StringIds.settings_license_title_free)
            setSubtitle(StringIds.settings_license_subtitle_free)
        }
    }

    /**
     * Failed, out-of-date and out-of-memory states use error text and hide progress; the checking
     * and downloading states use plain text and show progress. Every helper resets the title, so
     * moving between states never leaves a stale title.
     */
    private fun showOfflineDbUpdateFailed() {
        with(requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db)) {
            setTitle(StringIds.offline_db_setting_title_default)
            setErrorText(StringIds.offline_db_setting_error_update_failed_text)
            hideProgress()
        }
    }

    private fun showOfflineDbOutOfDate() {
        with(requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db)) {
            setTitle(StringIds.offline_db_setting_error_out_of_date_title)
            setErrorText(StringIds.offline_db_setting_error_out_of_date_text)
            hideProgress()
        }
    }

    private fun showOfflineDbChecking() {
        with(requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db)) {
            setTitle(StringIds.offline_db_setting_title_default)
            setText(StringIds.offline_db_setting_checking_for_update)
            showProgress()
        }
    }

    private fun showOfflineDbDownloading() {
        with(requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db)) {
            setTitle(StringIds.offline_db_setting_title_default)
            setText(StringIds.offline_db_setting_downloading)
            showProgress()
        }
    }

    private fun showOfflineDbOutOfMemory() {
        with(requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db)) {
            setTitle(StringIds.offline_db_setting_error_out_of_memory_title)
            setErrorText(StringIds.offline_db_setting_error_out_of_memory_text)
            hideProgress()
        }
    }

    /**
     * The pattern gives a two-digit day, the full month name, a four-digit year, a literal comma
     * and space, then the hour in 24-hour form and the minutes.
     */
    private fun showOfflineDbUpToDate(lastUpdateDate: Date) {
        with(requireView().findViewById<OfflineDbSetting>(ViewIds.settings_offline_db)) {
            val dateFormat = "dd MMMM yyyy', 'HH:mm"
            // A new formatter is built on each call with the current locale from ContextUtils, so
            // the month name follows that locale.
            val date = SimpleDateFormat(dateFormat, ContextUtils.getCurrentLocale(requireContext())).format(lastUpdateDate)
            setTitle(StringIds.offline_db_setting_title_default)
            // The formatted date is passed as the argument of the up-to-date string resource.
            setText(requireContext().getString(StringIds.offline_db_setting_up_to_date_text_format, date))
            hideProgress()
        }
    }

    /**
     * Switches the same two banner views set in onViewCreated between discount texts and premium
     * promo texts. The description colour comes from a theme attribute resolved by ContextUtils:
     * colorPrimary for the discount and uikitColorTextSecondary otherwise, so turning the discount
     * off restores both the texts and the colour.
     */
    private fun updateDiscountBanner(isDiscountBannerShown: Boolean) {
        if (isDiscountBannerShown) {
            requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_title).setText(StringIds.discount_banner_title)
            requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_description).setText(StringIds.discount_banner_description)
            requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_description).setTextColor(ContextUtils.getThemeAttrData(requireContext(), ThemeAttrs.colorPrimary))
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_title).setText(StringIds.settings_premium_promo_title)
            requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_description).setText(StringIds.settings_premium_promo_text)
            requireView().findViewById<AppCompatTextView>(ViewIds.aggressive_ads_banner_3_description).setTextColor(ContextUtils.getThemeAttrData(requireContext(), ThemeAttrs.uikitColorTextSecondary))
        }
    }
}
