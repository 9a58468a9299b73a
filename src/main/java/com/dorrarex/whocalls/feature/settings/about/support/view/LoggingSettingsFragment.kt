/*
 * Runs the support screen, where the user turns logging on or off, sends or deletes the collected
 * logs, opens device info and reaches a support page. Dependencies are injected in onAttach, the
 * view model is built in onCreate and onViewCreated then wires the views. Clicks only call view
 * model methods, and every visible change (dialogs, toggle title and icon, log size, error toasts)
 * comes back through LiveData observed on the view lifecycle. Because that lifecycle is not yet
 * started inside onViewCreated, observed values arrive only after createSendDialog has assigned
 * sendDialog.
 */
package com.dorrarex.whocalls.feature.settings.about.support.view

import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.platform.browser.BrowserNotFoundException
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.settings.about.MailClient
import com.dorrarex.whocalls.feature.settings.about.support.LoggingSettingsViewModel
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider
import com.dorrarex.whocalls.feature.settings.main.view.TwoLineSettingView
import javax.inject.Inject
import unnamed.ColorRes2
import unnamed.LayoutRes
import timber.log.Timber
import unnamed.StringIds
import unnamed.TextHighlighter
import unnamed.ToolbarHelper
import unnamed.ViewIds

class LoggingSettingsFragment : BaseFragment() {

    private val layoutId = LayoutRes.layout_support
    /**
     * One dialog per view, built in createSendDialog and shown or dismissed only through the view
     * model's sendDialog LiveData.
     */
    private lateinit var sendDialog: AlertDialog

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var notificator: ToastNotificator

    private lateinit var viewModel: LoggingSettingsViewModel

    override fun getLayoutRes() = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupToolbar(
            this,
            requireView().findViewById<Toolbar>(ViewIds.support_toolbar),
            StringIds.about_screen_support, true
        )

        // The toggle does not change its own look; the new title and icon come from
        // isLoggingEnabledLiveData.
        requireView().findViewById<TwoLineSettingView>(ViewIds.support_logging_settings_toggle)
            .setOnClickListener { viewModel.toggleLogging() }

        requireView().findViewById<TwoLineSettingView>(ViewIds.support_portal)
            .setOnClickListener { viewModel.observeBrowserErrorsOnce() }

        requireView().findViewById<ConstraintLayout>(ViewIds.support_logging_settings_send_container)
            .setOnClickListener { viewModel.showSendDialog() }

        requireView().findViewById<ImageButton>(ViewIds.support_logging_settings_delete)
            .setOnClickListener { viewModel.showDeleteDialog() }

        // 0 shows the send dialog, 1 dismisses it
        viewModel.sendDialog.observe(viewLifecycleOwner) {
            when (it) {
                0 -> sendDialog.show()
                1 -> sendDialog.dismiss()
                else -> Unit
            }
        }

        // The emitted value is ignored; each emission opens a fresh confirmation dialog.
        viewModel.deleteDialog.observe(viewLifecycleOwner) { showDeleteConfirmation() }

        viewModel.isLoggingEnabledLiveData.observe(viewLifecycleOwner) {
            // Enabled logging shows the disable hint with the icon visible, and disabled logging
            // shows the enable hint with the icon gone.
            val title1 = if (it) StringIds.support_logging_setting_disable_hint
            else StringIds.support_logging_setting_enable_hint
            val iconVisibility = if (it) View.VISIBLE else View.GONE
            requireView().findViewById<TwoLineSettingView>(ViewIds.support_logging_settings_toggle)
                .setTitle(title1)
            requireView().findViewById<TwoLineSettingView>(ViewIds.support_logging_settings_toggle)
                .setIconVisibility(iconVisibility)
        }

        with(viewModel) {
            error.observe(viewLifecycleOwner) { handleError(it) }
            logSizeInBytes.observe(viewLifecycleOwner) { size ->
                val context = requireContext()
                // A size of 0 hides the whole send row. Any other size shows it with a readable
                // size such as a kB or MB value from Formatter.
                when (size) {
                    0L -> requireView().findViewById<ConstraintLayout>(ViewIds.support_logging_settings_send_container)
                        .visibility = View.GONE
                    else -> {
                        requireView().findViewById<ConstraintLayout>(ViewIds.support_logging_settings_send_container)
                            .visibility = View.VISIBLE

                        requireView().findViewById<TextView>(ViewIds.support_logging_settings_send_description).text =
                            formatFileSize(context, size)
                    }
                }
            }
        }

        // Must run before this view's lifecycle starts, since the sendDialog observer above uses
        // the lateinit field once values are delivered.
        createSendDialog(view)

        requireView().findViewById<TwoLineSettingView>(ViewIds.support_logging_settings_additional_info)
            .setOnClickListener { viewModel.loadDeviceInfo() }

        // Only the given phrase inside the hint template becomes clickable, and tapping it calls
        // observeBrowserErrors.
        TextHighlighter.setClickableSpans(
            requireView().findViewById<TextView>(ViewIds.support_hint),
            listOf(
                getString(StringIds.support_logging_setting_hint_click) to { viewModel.observeBrowserErrors() }
            ),
            StringIds.support_logging_setting_hint_template, ColorRes2.color_accent
        )

        viewModel.deviceInfoData.observe(viewLifecycleOwner) {
           // The pair's first value becomes the dialog title text and the second the details, both
           // put into one formatted message.
           showDeviceInfo(it.first, it.second)
        }
    }

    /**
     * Missing browser or mail client errors become toasts. Any other error is only logged at debug
     * level, so the user sees nothing.
     */
    private fun handleError(e: Throwable) {
        when (e) {
            is BrowserNotFoundException ->
                notificator.show(StringIds.error_browser_not_found)
            is MailClient.MailClientNotFoundException ->
                notificator.show(StringIds.error_mail_client_not_found)
            else ->
                Timber.d(e)
        }
    }


    private fun showDeviceInfo(title: String, deviceInfo : String) {
            val message = getString(StringIds.about_device_info_dialog_placeholder, title, deviceInfo)
            val dialog = AlertDialog.Builder(requireContext()).run {
                setMessage(message)
                // Copy passes the whole formatted message, title included, not just the device
                // details.
                setNeutralButton(StringIds.about_device_info_copy) { _, _ ->
                    viewModel.copyDeviceInfo(message)
                }
                setNegativeButton(StringIds.about_device_info_close) { _, _ -> Unit }
            }
            dialog.create()
            dialog.show()
        }


    /**
     * Injection happens here so vmFactory is set before onCreate builds the view model. The host
     * activity must implement SettingsComponentProvider or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SettingsComponentProvider).getSettingsComponent().inject(this)
    }

    private fun formatFileSize(context: Context, size: Long): String =
        Formatter.formatFileSize(context, size)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, so the same view model outlives view recreation and
        // configuration changes.
        viewModel = ViewModelProvider(this, vmFactory)
            .get(LoggingSettingsViewModel::class.java)
        // Registering the view model lets it react to this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    private fun showDeleteConfirmation() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(StringIds.support_logging_setting_delete_dialog_title)
            setMessage(StringIds.support_logging_setting_delete_dialog_message)
            // Clears the logs first, then closes the dialog.
            setPositiveButton(StringIds.support_logging_setting_delete_dialog_ok) { dialog, _ ->
                viewModel.clearLogs().also { dialog.dismiss() }
            }
            setNegativeButton(StringIds.support_logging_setting_delete_dialog_cancel) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    private fun createSendDialog(view: View) {
        sendDialog = AlertDialog.Builder(view.context).apply {
            // Not cancelable, so the dialog closes only through a button or the message tap below.
            // Cancel reports back through dismissSendDialog.
            setCancelable(false)
            setTitle(StringIds.support_logging_setting_dialog_title)
            setMessage(StringIds.support_logging_setting_dialog_message)
            setPositiveButton(StringIds.support_logging_setting_dialog_send_btn) { _, _ ->
                viewModel.shareLogs()
            }
            setNegativeButton(StringIds.support_logging_setting_dialog_cancel) { _, _ ->
                viewModel.dismissSendDialog()
            }
        }.create().also {
            // The message view is looked up only once the dialog is shown, because its content
            // views are not there before. Tapping the message calls navigateToScreen and closes
            // the dialog.
            it.setOnShowListener { _ ->
                val messageTextView = sendDialog.findViewById<View>(
                    android.R.id.message
                )
                messageTextView?.setOnClickListener {
                    viewModel.navigateToScreen()
                    sendDialog.dismiss()
                }
            }
        }
    }
}
