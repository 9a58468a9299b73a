/*
 * Shows the user's license status screen in settings and forwards their actions to a
 * LicenseInfoViewModel. The fragment is injected when attached, then onViewCreated creates the
 * view model, subscribes to its LiveData streams and wires button clicks back to view-model
 * methods. Each stream drives one part of the screen: the logo, title and description for the
 * license state, the toolbar title and progress, and which action buttons are visible. A single
 * shared dialog field holds the subscription-cancellation flow, whose states arrive through
 * cancellingFlow and are applied by handleDialogState.
 */
package com.dorrarex.whocalls.feature.settings.license.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.browser.BrowserNotFoundException
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.core.view.base.Renderable
import com.dorrarex.whocalls.feature.license.data.exceptions.WhoCallsLicenseException
import com.dorrarex.whocalls.feature.settings.about.MailClient
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider
import com.dorrarex.whocalls.feature.settings.license.LicenseUtils
import com.dorrarex.whocalls.feature.settings.license.Dismissed
import com.dorrarex.whocalls.feature.settings.license.InProgress
import com.dorrarex.whocalls.feature.settings.license.LicenseInfoViewModel
import com.dorrarex.whocalls.feature.settings.license.MessageDialogState
import com.dorrarex.whocalls.feature.settings.license.None
import com.dorrarex.whocalls.feature.settings.license.ResError
import com.dorrarex.whocalls.feature.settings.license.SubmitDialog

import javax.inject.Inject

import unnamed.ConfirmDialogData
import unnamed.showDialog
import unnamed.DrawableIds
import androidx.core.text.HtmlCompat
import unnamed.LayoutRes
import unnamed.MenuResources
import unnamed.PluralsUtils
import unnamed.StringIds
import unnamed.ToolbarHelper
import unnamed.TrialStrings
import unnamed.ViewIds

/**
 * Renders the screen from view-model state; the only state it keeps itself is the open dialog and
 * the button text colour captured in onViewCreated.
 */
class LicenseInfoFragment : BaseFragment(), Renderable {
    /**
     * Logo drawables used by the state renderers: active for endless and commercial licenses, free
     * for free, paused, expired and outdated states, and warning for the other states.
     */
    private val activeLogoRes = DrawableIds.logo_license_active

    private val freeLogoRes = DrawableIds.logo_license_free

    private val warningLogoRes = DrawableIds.logo_license_warning

    /**
     * The cancellation-flow dialog that is currently shown; it is reused across flow states and
     * reset to null whenever it is dismissed.
     */
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var featureFlagsConfig: FeatureFlagsConfig

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var browser: Browser

    @Inject
    lateinit var notificator: ToastNotificator

    override fun getLayoutRes(): Int = LayoutRes.layout_license_info

    /**
     * Injection must happen here, before onViewCreated reads viewModelFactory and the other
     * injected fields; the host activity must implement SettingsComponentProvider, or the cast
     * throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        (activity as SettingsComponentProvider).settingsComponent
            .createLicenseInfoComponent()
            .inject(this)
        super.onAttach(context)
    }

    private lateinit var viewModel: LicenseInfoViewModel

    /**
     * Holds the send-email button's normal text colour so that renderSendEmailProgress can restore
     * it after making the text transparent.
     */
    private var defaultTextColor: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupToolbar(this, view.findViewById(ViewIds.settings_license_toolbar), 0, true)
        // Read once, before any observer runs, so the colour is captured before it can be switched
        // to transparent.
        defaultTextColor = view.findViewById<Button>(ViewIds.license_info_send_email_button).textColors.defaultColor
        // Lets the links in the subscription info text, which renderSubscriptionInfo builds from
        // HTML, respond to taps.
        view.findViewById<TextView>(ViewIds.license_info_description_text)
            .movementMethod = LinkMovementMethod.getInstance()

        // Scoped to this fragment, so the same view-model instance is reused while the fragment
        // lives and its state survives view recreation.
        viewModel = ViewModelProvider(this,
            viewModelFactory).get(LicenseInfoViewModel::class.java)

        // setup observers

        viewLifecycleOwner.apply {
            // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed;
            // the non-null assertion throws if the view model ever posts null for the license
            // state.
            viewModel.licenseState.observe(this, Observer {
                renderLicenseState(it!!)
            })
            viewModel.error.observe(this, Observer {
                showErrorToast(it)
            })
            // In the boolean streams, comparing with true makes a null value count as false.
            viewModel.isLicenseActive.observe(this, Observer {
                renderToolbarTitle(it == true)
            })
            viewModel.isSendEmailProgressVisible.observe(this, Observer {
                renderSendEmailProgress(it == true)
            })
            // Rebuilding the menu makes onPrepareOptionsMenu run again, which shows or hides the
            // refresh item based on the new updating flag.
            viewModel.isLicenseUpdating.observe(this, Observer {
                invalidateMenu()
            })
            viewModel.isManageSubscriptionsActionAvailable.observe(this, Observer {
                view.findViewById<Button>(ViewIds.license_info_manage_subscription_btn)!!
                    .isVisible =
                    it == true
            })
            viewModel.isOpenHelpActionAvailable.observe(this, Observer {
                view.findViewById<Button>(ViewIds.license_info_open_help_btn)!!.isVisible =
                    it == true
            })
            viewModel.isSendEmailActionAvailable.observe(this, Observer {
                view.findViewById<FrameLayout>(ViewIds.license_info_send_email_layout).isVisible =
                    it == true
            })
            viewModel.isPurchaseActionAvailable.observe(this, Observer {
                view.findViewById<Button>(ViewIds.license_info_purchase_btn).isVisible =
                    it == true
            })
            viewModel.subscriptionAction.observe(this, Observer {
                renderSubscriptionAction(it!!)
            })
            viewModel.cancellingFlow.observe(this, Observer {
                handleDialogState(it!!)
            })
            // Besides toggling the toolbar spinner, this also invalidates the options menu so the
            // menu is rebuilt when the spinner changes.
            viewModel.isToolbarProgressVisible.observe(this, Observer {
                view.findViewById<ProgressBar>(ViewIds.settings_toolbar_progress).isVisible = it == true
                activity?.invalidateOptionsMenu()
            })
            viewModel.subscriptionInfoText.observe(this, Observer {
                renderSubscriptionInfo(it)
            })
        }

        // setup views

        view.findViewById<Button>(ViewIds.license_info_manage_subscription_btn).setOnClickListener {
            viewModel.manageSubscriptions()
        }
        view.findViewById<Button>(ViewIds.license_info_open_help_btn).setOnClickListener {
            viewModel.openProblems()
        }
        // The send-email button retries the license fetch; while that runs,
        // renderSendEmailProgress swaps its text for a spinner.
        view.findViewById<Button>(ViewIds.license_info_send_email_button).setOnClickListener {
            viewModel.retryLicenseFetch()
        }
        view.findViewById<Button>(ViewIds.license_info_purchase_btn).setOnClickListener {
            viewModel.openSupport()
        }

        // Starts the cancellation flow; the view model pushes SubmitDialog back through
        // cancellingFlow, and handleDialogState then opens the confirm dialog.
        view.findViewById<Button>(ViewIds.cancel_or_renew_subscription).setOnClickListener {
            viewModel.setCancellingFlow(SubmitDialog.INSTANCE)
        }

        // The view model is registered as a lifecycle observer so it can react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        setHasOptionsMenu(true)
    }

    /**
     * Leaves the screen unless a cancellation is in progress, so the user can't navigate away
     * while the progress dialog is shown.
     */
    override fun render() {
        if (viewModel.cancellingFlow.value != InProgress.INSTANCE) {
            viewModel.navigateBack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuResources.menu_license_info, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menu_license_refresh) {
            viewModel.reprocessLicense()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The refresh item is hidden while the license is being updated; the non-null assertion
     * assumes isLicenseUpdating already holds a value when the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val itemRefresh = menu.findItem(ViewIds.menu_license_refresh)
        itemRefresh.isVisible = !viewModel.isLicenseUpdating.value!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only browser-missing, mail-client-missing and license errors produce a toast; any other
     * Throwable is dropped without feedback.
     */
    private fun showErrorToast(e: Throwable) {
        when(e) {
            is BrowserNotFoundException -> notificator.show(StringIds.error_browser_not_found)
            is MailClient.MailClientNotFoundException -> notificator.show(StringIds.error_mail_client_not_found)
            is WhoCallsLicenseException -> notificator.show(StringIds.error_license_not_updated)
        }
    }

    /**
     * Sets the logo, title and description for one license state; the states that show a day count
     * read daysRemaining, so it must already hold a value when such a state arrives, or the
     * non-null assertion throws.
     */
    private fun renderLicenseState(state: LicenseInfoViewModel.LicenseInfoState) {
        // The title spinner is hidden first and only renderCancelling turns it back on, so it
        // never stays visible after leaving the cancelling state.
        requireView().findViewById<ProgressBar>(ViewIds.license_info_title_progress).isVisible =
            false

        when (state) {
            LicenseInfoViewModel.LicenseInfoState.ACTIVE_ENDLESS -> {
                renderActiveEndless()
            }
            LicenseInfoViewModel.LicenseInfoState.ACTIVE -> {
                renderActive(viewModel.daysRemaining.value!!)
            }
            LicenseInfoViewModel.LicenseInfoState.ACTIVE_COMMERCIAL -> {
                renderActiveCommercial(viewModel.daysRemaining.value!!)
            }
            LicenseInfoViewModel.LicenseInfoState.INVALID -> {
                renderInvalid(viewModel.daysRemaining.value!!)
            }
            LicenseInfoViewModel.LicenseInfoState.RENEWAL_FAILED -> {
                renderRenewalFailed(viewModel.daysRemaining.value!!)
            }
            LicenseInfoViewModel.LicenseInfoState.TOO_MANY_DEVICES -> {
                renderTooManyDevices()
            }
            LicenseInfoViewModel.LicenseInfoState.INCORRECT_TIME -> {
                renderIncorrectTime()
            }
            LicenseInfoViewModel.LicenseInfoState.FREE -> {
                renderFree()
            }
            // Paused and expired licenses share one layout; the view model chooses the description
            // through pausedDescriptionStrResId.
            LicenseInfoViewModel.LicenseInfoState.PAUSED, LicenseInfoViewModel.LicenseInfoState.EXPIRED -> {
                renderPaused(viewModel.daysRemaining.value!!)
            }
            LicenseInfoViewModel.LicenseInfoState.EXPIRED_OUTDATED -> {
                renderExpiredOutdated()
            }
            LicenseInfoViewModel.LicenseInfoState.CANCELLING -> {
                renderCancelling()
            }
        }
    }

    /**
     * Shows the progress bar over the send-email button and makes the button text transparent, so
     * only the spinner is visible while the button keeps its size.
     */
    private fun renderSendEmailProgress(isVisible: Boolean) {
        if (!isVisible) {
            // INVISIBLE rather than GONE keeps the progress bar's space in the layout, so the
            // button does not shift when progress toggles.
            requireView().findViewById<ProgressBar>(ViewIds.support_message_progress).visibility =
                    View.INVISIBLE
            requireView().findViewById<Button>(ViewIds.license_info_send_email_button)
                .setTextColor(defaultTextColor)
        } else {
            requireView().findViewById<ProgressBar>(ViewIds.support_message_progress).isVisible = true
            requireView().findViewById<Button>(ViewIds.license_info_send_email_button)
                .setTextColor(Color.TRANSPARENT)
        }
    }

    /**
     * The description for an endless license comes straight from a view-model string resource,
     * with no day count.
     */
    private fun renderActiveEndless() {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(activeLogoRes)
        val description = requireView().findViewById<TextView>(ViewIds.license_info_text)
        description.setText(viewModel.textResForActiveState)
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_active_endless)
        }
    }

    /**
     * A limited active license uses the warning logo to flag the coming end date.
     */
    private fun renderActive(daysLeft: Int) {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(warningLogoRes)
        // The plural form is chosen by daysLeft, and the view model's second text part is passed
        // as a format argument; for example, 5 days picks the plural form for 5 with that text
        // inserted.
        val message = PluralsUtils.getQuantityStringWithArg(
                context!!,
                TrialStrings.license_info_description_active_endless_part_1,
                daysLeft,
                getString(viewModel.textResForActiveStatePart2))
        requireView().findViewById<TextView>(ViewIds.license_info_text).text = message
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_active)
        }
    }

    /**
     * Builds the description from a fixed first sentence plus a day-count plural, joined by one
     * space.
     */
    private fun renderActiveCommercial(daysLeft: Int) {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(activeLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_active)
        }

        val message1 = getString(StringIds.license_info_description_active_commercial_part1)
        val message2 =
            PluralsUtils.getQuantityString2(
                requireContext(),
                TrialStrings.license_info_description_active_commercial_part2,
                daysLeft
            )

        requireView().findViewById<TextView>(ViewIds.license_info_text).text =
            "$message1 $message2"
    }

    /**
     * Only the logo and title change here; the description text keeps whatever the previous state
     * set, and the title spinner signals that the cancellation is still running.
     */
    private fun renderCancelling() {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(warningLogoRes)

        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_active_canceling)
        }
        requireView().findViewById<ProgressBar>(ViewIds.license_info_title_progress).isVisible =
            true
    }

    /**
     * Renewal failure keeps the warning logo and states the days left through a plural string.
     */
    private fun renderRenewalFailed(daysLeft: Int) {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(warningLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_text).text =
            PluralsUtils.getQuantityString2(
                context,
                TrialStrings.license_info_description_renewal_failed,
                daysLeft
            )
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_renewal_failed)
        }
    }

    /**
     * The description resource comes from the view model, so paused and expired can word the same
     * day count differently.
     */
    private fun renderPaused(daysLeft: Int) {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(freeLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_paused)
        }
        requireView().findViewById<TextView>(ViewIds.license_info_text).text =
            PluralsUtils.getQuantityString2(
                context!!,
                viewModel.pausedDescriptionStrResId,
                daysLeft
            )
    }

    /**
     * Uses fixed strings only, with no day count, because this state has no remaining period to
     * show.
     */
    private fun renderExpiredOutdated() {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(freeLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_expired_outdated)
        }
        requireView().findViewById<TextView>(ViewIds.license_info_text)
            .setText(StringIds.license_info_description_expired_outdated)
    }

    /**
     * The plural string is formatted with the days left; the hosting activity supplies the
     * context.
     */
    private fun renderInvalid(daysLeft: Int) {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(warningLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_text).text =
            PluralsUtils.getQuantityString2(
                activity,
                TrialStrings.license_info_description_invalid,
                daysLeft
            )
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_invalid)
        }
    }

    /**
     * Fixed text for a license used on more devices than allowed; no day count is involved.
     */
    private fun renderTooManyDevices() {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(warningLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_text)
            .setText(StringIds.license_info_description_number_of_devices)
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_number_of_devices)
        }
    }

    private fun renderIncorrectTime() {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(warningLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_incorrect_time)
        }
        requireView().findViewById<TextView>(ViewIds.license_info_text)
            .setText(StringIds.license_info_description_incorrect_time)
    }

    private fun renderFree() {
        requireView().findViewById<ImageView>(ViewIds.license_info_logo).setImageResource(freeLogoRes)
        requireView().findViewById<TextView>(ViewIds.license_info_text)
                .setText(StringIds.license_info_description_free)
        requireView().findViewById<TextView>(ViewIds.license_info_title).apply {
            setText(StringIds.license_info_title_free)
        }
    }

    /**
     * The button is visible only for CANCEL; its label is still set for RENEW, and any other
     * action clears the label to null.
     */
    private fun renderSubscriptionAction(subscriptionAction: LicenseInfoViewModel.SubscriptionAction) {
        requireView().findViewById<Button>(ViewIds.cancel_or_renew_subscription).isVisible =
                subscriptionAction == LicenseInfoViewModel.SubscriptionAction.CANCEL

        requireView().findViewById<Button>(ViewIds.cancel_or_renew_subscription).text =
                when (subscriptionAction) {
                    LicenseInfoViewModel.SubscriptionAction.CANCEL -> {
                        getString(StringIds.license_info_cancel_subscription)
                    }

                    LicenseInfoViewModel.SubscriptionAction.RENEW -> {
                        getString(StringIds.license_info_renew_subscription)
                    }

                    else -> null
                }
    }

    /**
     * A resource id of 0 means there is no info text; the divider and text are also hidden when
     * the string resolves to empty.
     */
    private fun renderSubscriptionInfo(subscriptionInfoStrResId: Int) {
        val isSubscriptionInfoVisible = subscriptionInfoStrResId != 0 && getString(subscriptionInfoStrResId).isNotEmpty()
        requireView().findViewById<View>(ViewIds.license_info_description_divider).isVisible = isSubscriptionInfoVisible
        requireView().findViewById<TextView>(ViewIds.license_info_description_text).isVisible = isSubscriptionInfoVisible
        if (isSubscriptionInfoVisible) {
            val supportUrl = browser.getSupportUrl()
            // The support URL is passed as the format argument, and newlines become <br> because
            // HTML parsing would otherwise collapse them into spaces.
            val descriptionStr = getString(subscriptionInfoStrResId, supportUrl)
                .replace("\n", "<br>")
            requireView().findViewById<TextView>(ViewIds.license_info_description_text).text =
                HtmlCompat.fromHtml(descriptionStr, 63)
        }
    }

    /**
     * The toolbar reads premium only when the license is active, including when the stream value
     * is null, which the observer maps to false.
     */
    private fun renderToolbarTitle(isLicenseActive: Boolean) {
        requireView().findViewById<Toolbar>(ViewIds.settings_license_toolbar).setTitle(if (isLicenseActive) StringIds.license_info_toolbar_premium else StringIds.license_info_toolbar_free)
    }

    private fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Shows the confirm dialog and stores it in the shared dialog field so that later flow states
     * can update or dismiss it.
     */
    private fun showCancelDialog() {
        dialog =
                showDialog(
                    ConfirmDialogData(
                        title = StringIds.license_info_cancel_dialog_title,
                        message = StringIds.license_info_cancel_dialog_text,
                        positiveLabel = StringIds.license_info_cancel_dialog_submit,
                        negativeLabel = StringIds.license_info_cancel_dialog_cancel
                    )
                )
        dialog?.setCancelable(true)
        // Click listeners are set directly on the buttons after the dialog is shown, which
        // replaces the dialog's own handlers, so neither button closes the dialog by itself; the
        // next flow state decides what happens to it.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            viewModel.onSubscriptionActionClick()
        }

        // Cancelling sets the flow to None, which dismisses this dialog through handleDialogState.
        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
            viewModel.setCancellingFlow(None.INSTANCE)
        }
    }

    /**
     * Applies one cancellation-flow state to the shared dialog: None closes it, InProgress and
     * Dismissed change the content of the current dialog in place, and the two error states close
     * it and open a separate error dialog with retry and dismiss callbacks.
     */
    private fun handleDialogState(flowState: LicenseUtils) {
        when (flowState) {
            None.INSTANCE -> {
                dialog?.dismiss()
                dialog = null
            }
            InProgress.INSTANCE -> {
                // If the flow reaches InProgress with no dialog open, for example after the view
                // is recreated, a blank dialog is created so the progress layout has somewhere to
                // go.
                if (dialog == null) {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.create()
                    dialog = builder.show()
                }
                // Made non-cancelable so the user can't close it with back or an outside tap while
                // the cancellation runs.
                dialog?.setCancelable(false)
                dialog?.setContentView(LayoutRes.dialog_progress)
            }
            SubmitDialog.INSTANCE -> showCancelDialog()
            // Reuses the progress dialog and swaps in the cancelled layout; it becomes cancelable
            // again so the user can close it.
            Dismissed.INSTANCE -> {
               dialog?.setCancelable(true)
                dialog?.setContentView(LayoutRes.dialog_license_cancelled)
            }
            is MessageDialogState -> {
                // The shared dialog is closed before the message dialog opens; the new dialog
                // isn't stored, so later flow states can't dismiss it.
                dialog?.dismiss()
                dialog = null

                // The positive and negative buttons run the state's retry and dismiss callbacks,
                // so the view model decides the next flow state.
                AlertDialog.Builder(requireContext()).apply {
                    setMessage(flowState.message)
                    setPositiveButton(flowState.iconResId) { _, _ ->
                        flowState.retryAction()
                    }

                    setNegativeButton(StringIds.mts_teligent_error_dialog_cancel) { _, _ ->
                        flowState.dismissAction()
                    }
                }.create().show()
            }

            is ResError -> {
                // Same handling as the message state, but the error dialog is built from resource
                // ids through ConfirmDialogData, and its callbacks are passed in directly.
                dialog?.dismiss()
                dialog = null

                showDialog(
                            ConfirmDialogData(
                                title = StringIds.error_title,
                                message = flowState.titleResId,
                                positiveLabel = flowState.messageResId,

                                onPositive = flowState.retryAction,

                                negativeLabel = StringIds.mts_teligent_error_dialog_cancel,
                                onNegative = flowState.dismissAction
                            )
                )
            }
        }
    }


}
