/*
 * Runs the screen where a user types an activation code. It turns LiveData from
 * ActivationCodeViewModel into the UI: whether the apply button is enabled, whether the
 * restore-subscription card is visible, and one modal dialog for each activation state. Typed text
 * passes through CodeFormattingWatcher into onCodeChanged, and button taps call activateCode,
 * purchase or contactSupport on the view model. Every state dialog shares the single dialog field,
 * so renderState clears it before building the next one, and onDestroyView dismisses it. Injection
 * in onAttach must finish before onViewCreated, which creates the view model before any init
 * method observes it.
 */
package com.dorrarex.whocalls.feature.activationcode.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.core.view.base.Renderable
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeUnknownError
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeViewModel
import com.dorrarex.whocalls.feature.activationcode.ActivationState
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeInvalid
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeIdle
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeInProgress
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeTimeNotSynced
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeValuesState
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeBlocked
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeNoNetwork
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeRegionMismatch
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeExpired
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeServerError
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeAlreadyUsed
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider
import com.dorrarex.whocalls.feature.license.widget.LicenseActivatedDialog
import javax.inject.Inject
import unnamed.ConfirmDialogData
import unnamed.showDialog
import unnamed.DelayedAction
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ToolbarHelper
import unnamed.ViewIds

class ActivationCodeFragment : BaseFragment(), Renderable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var featureFlagsConfig: FeatureFlagsConfig

    @Inject
    lateinit var platform: Platform

    @Inject
    lateinit var localeProvider: LocaleProvider

    /**
     * Scoped to the fragment rather than to its view, so the same instance survives when the view
     * is recreated.
     */
    private lateinit var viewModel: ActivationCodeViewModel

    private lateinit var activationButton: Button
    private lateinit var activationCodeEditText: AppCompatEditText

    private lateinit var restoreSubscriptionCard: CardView
    private lateinit var restoreSubscriptionButton: Button

    /**
     * The state dialog now open, or null. The license dialog is never stored here, so renderState
     * and onDestroyView cannot dismiss it.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutRes(): Int = LayoutRes.layout_activation_code

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as FrwScreensComponentProvider).getFrwScreensComponent().plusActivationCodeComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come before the init methods, because initRestoreSubscriptionCard observes the
        // view model and the click handlers call it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ActivationCodeViewModel::class.java)

        initRestoreSubscriptionCard(view)
        initRestoreSubscriptionButton(view)

        initActivationCodeInput(view)
        initActivationButton(view)

        val toolbar = view.findViewById<Toolbar>(ViewIds.activation_code_toolbar)

        ToolbarHelper.setupToolbar(this, toolbar, 0, true)

        // A null validity value counts as false, so the button stays disabled until the view model
        // reports true. These observers touch activationButton, so they must come after
        // initActivationButton.
        viewModel.getCodeValid().observe(viewLifecycleOwner, Observer { valid -> activationButton.isEnabled = valid ?: false })
        viewModel.getState().observe(viewLifecycleOwner, Observer { state -> renderState(state) })
        // Any emission, whatever its value, opens the license dialog.
        viewModel.getActivated().observe(viewLifecycleOwner, Observer { showLicenseDialog() })

        // Registered on the fragment lifecycle, not on viewLifecycleOwner, so the view model keeps
        // receiving events while the view is torn down and rebuilt.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        // Keeps a state dialog from outliving the view that opened it. Clearing the field means
        // the next view starts with no dialog.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * Calls onCancel for every state except an activation in progress, so a running request is not
     * cancelled.
     */
    override fun render() {
        if (viewModel.getState().value != ActivationCodeInProgress.INSTANCE) {
            viewModel.onCancel()
        }
    }

    private fun initActivationButton(view: View) {
        activationButton = view.findViewById(ViewIds.activation_code_apply_button)
        activationButton.setOnClickListener {
            platform.hideKeyboard(activationCodeEditText)
            // The text sent still contains the separators that CodeFormattingWatcher inserted.
            viewModel.activateCode(activationCodeEditText.text.toString())
        }
    }

    private fun initActivationCodeInput(view: View) {
        activationCodeEditText = view.findViewById(ViewIds.activation_code)

        // Formats the code in groups of five characters joined by "-". Uppercasing uses the US
        // locale, so case mapping does not follow the device language. Each formatted value goes
        // to onCodeChanged.
        val textWatcher = CodeFormattingWatcher(localeProvider.usLocale, 6, "-") { editable ->
            viewModel.onCodeChanged(editable.toString())
        }

        activationCodeEditText.addTextChangedListener(textWatcher)

        // postValue delivers on the main thread later, not at once. Gaining focus hides the
        // restore card through the observer in initRestoreSubscriptionCard, while losing focus
        // never brings it back.
        activationCodeEditText.setOnFocusChangeListener { _, hasFocus -> viewModel.getSubmitEnabled().postValue(hasFocus) }

        // 23 is 20 code characters plus 3 separators: the watcher turns 20 characters into
        // XXXXX-XXXXX-XXXXX-XXXXX.
        activationCodeEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(23))
    }

    private fun initRestoreSubscriptionButton(view: View) {
        restoreSubscriptionButton = view.findViewById(ViewIds.restore_subscription_button)
        restoreSubscriptionButton.setOnClickListener {
            viewModel.purchase()
        }
    }

    private fun initRestoreSubscriptionCard(view: View) {

        restoreSubscriptionCard = view.findViewById(ViewIds.restore_subscription_card)
        // Only true is acted on, so once hidden the card stays GONE for the life of this view.
        viewModel.getSubmitEnabled().observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                restoreSubscriptionCard.visibility = View.GONE
            }
        })
    }

    /**
     * Singleton states are matched by equality with their INSTANCE. ActivationCodeValuesState is
     * matched by type and carries its own text. A state that matches no branch ends with no dialog
     * shown, because the Idle pass has already dismissed the old one.
     */
    private fun renderState(state: ActivationState) {
        // Dismiss the current dialog before rendering any other state
        if (state != ActivationCodeIdle.INSTANCE) {
            renderState(ActivationCodeIdle.INSTANCE)
        }

        if (state == ActivationCodeIdle.INSTANCE) {
            dialog?.dismiss()
            dialog = null
        } else if (state == ActivationCodeInProgress.INSTANCE) {
            if (dialog == null) {
                // The builder's show() creates, shows and returns a dialog, which is stored; its
                // content is then replaced with the progress layout.
                dialog = AlertDialog.Builder(requireContext()).run {
                    create()
                    show()
                }
            }
            // Back and outside taps cannot close the progress dialog; it goes away only when
            // another state is rendered.
            dialog?.setCancelable(false)
            dialog?.setContentView(LayoutRes.dialog_activation_in_progress)
        } else if (state == ActivationCodeInvalid.INSTANCE) {
            showBadCodeErrorDialog()
        } else if (state == ActivationCodeTimeNotSynced.INSTANCE) {
            showInvalidTimeDialog()
        } else if (state == ActivationCodeAlreadyUsed.INSTANCE) {
            showTooManyActivationsDialog()
        } else if (state == ActivationCodeUnknownError.INSTANCE) {
            showActivationErrorDialog()
        } else if (state == ActivationCodeNoNetwork.INSTANCE) {
            showInternetErrorDialog()
        } else if (state == ActivationCodeRegionMismatch.INSTANCE) {
            showMtsSimErrorDialog()
        } else if (state == ActivationCodeExpired.INSTANCE) {
            // An expired code reuses the common restore error, which offers a support option.
            showCommonRestoreErrorDialog()
        } else if (state == ActivationCodeBlocked.INSTANCE) {
            showNoActiveSubscriptionDialog()
        } else if (state == ActivationCodeServerError.INSTANCE) {
            // A server error is shown as the timeout dialog.
            showTimeoutDialog()
        } else if (state is ActivationCodeValuesState) {
            showCustomMessageDialog(state)
        }
    }


    /**
     * Not kept in the dialog field, so nothing in this class dismisses it; closing it calls
     * viewModel.onBackPressed.
     */
    private fun showLicenseDialog() {
        LicenseActivatedDialog(activity, object : LicenseActivatedDialog.DismissListener {
            override fun onDismiss() {
                viewModel.onBackPressed()
            }
        })
                .show()
    }

    private fun showInvalidTimeDialog() {
        showOkErrorDialog(StringIds.activation_code_invalid_time_error_title,
                StringIds.activation_code_invalid_time_error_message)
    }

    private fun showTooManyActivationsDialog() {
        showErrorDialog(StringIds.activation_code_too_many_activations_error_title,
                StringIds.activation_code_too_many_activations_error_message)
    }

    private fun showActivationErrorDialog() {
        showOkErrorDialog(StringIds.activation_code_activation_error_title,
                StringIds.activation_code_activation_error_message)
    }

    private fun showBadCodeErrorDialog() {
        showErrorDialog(StringIds.activation_code_bad_code_error_title,
                StringIds.activation_code_bad_code_error_message)
    }

    private fun showTimeoutDialog() {
        showErrorDialog(StringIds.mts_teligent_dialog_title_error_timeout,
                StringIds.mts_teligent_dialog_message_error_timeout)
    }

    private fun showInternetErrorDialog() {
        showOkErrorDialog(StringIds.restore_subscription_internet_error_title,
                StringIds.restore_subscription_internet_error_message)
    }

    private fun showNoActiveSubscriptionDialog() {
        showErrorDialog(StringIds.restore_subscription_no_active_error_title,
                StringIds.restore_subscription_no_active_error_message)
    }

    private fun showCommonRestoreErrorDialog() {
        showErrorDialog(StringIds.restore_subscription_common_error_title,
                StringIds.restore_subscription_common_error_message)
    }

    private fun showMtsSimErrorDialog() {
        showOkErrorDialog(StringIds.restore_subscription_insert_mts_sim_error_title,
                StringIds.restore_subscription_insert_mts_sim_error_message)
    }

    /**
     * Title and message come from firstValue and secondValue. The close button uses the no-op
     * listener, so tapping it only dismisses the dialog.
     */
    private fun showCustomMessageDialog(message: ActivationCodeValuesState) {
        dialog = AlertDialog.Builder(requireContext()).run {
            setTitle(message.firstValue)
            setMessage(message.secondValue)
            setPositiveButton(StringIds.activation_code_dialog_button_close, DismissClickListener)
            create()
        }
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Single-button variant with no support action, used for the time-sync, unknown, network and
     * region states.
     */
    private fun showOkErrorDialog(@StringRes title: Int, @StringRes message: Int) {
        dialog = showDialog(DelayedAction(
                title,
                message,
                StringIds.activation_code_dialog_button_ok
        ))
        dialog?.setCancelable(false)
    }

    /**
     * Variant with Support and Close buttons, used for the invalid, already-used, expired, blocked
     * and server-error states.
     */
    private fun showErrorDialog(@StringRes title: Int, @StringRes message: Int) {
        dialog = showDialog(ConfirmDialogData(
                title = title,
                message = message,
                positiveLabel = StringIds.activation_code_dialog_button_support,
                negativeLabel = StringIds.activation_code_dialog_button_close
        ))

        dialog?.setCancelable(false)
        // Setting the button's own OnClickListener bypasses AlertDialog's auto-dismiss, so the
        // dialog stays open after support is contacted. If getButton returns null, the support
        // action is not attached.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
            viewModel.contactSupport()
        }

    }

    /**
     * A no-op is enough, because AlertDialog dismisses itself after a standard button's listener
     * returns.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = Unit
    }
}
