/*
 * Drives a license purchase screen whose confirm, progress and error steps all share one
 * AlertDialog, held in the dialog field. onViewCreated ties four view-model LiveData streams to
 * that dialog. A confirmation opens the purchase dialog, and loading swaps its content for a
 * progress layout. An error rebuilds the dialog and fills in a title, a message and two buttons
 * chosen by exception type, while a finished purchase closes it and hands over to
 * showActivationDialog. renderState binds the custom purchase state here and passes every other
 * state to the base class.
 */
package com.dorrarex.whocalls.feature.license.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.MobileConnectionException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.PurchaseException
import com.dorrarex.whocalls.feature.license.customization.purchasing.error.PurchaseTimeoutException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationBadCodeException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTimeNotSyncedException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTooManyException
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentErrorMapper
import com.dorrarex.whocalls.feature.license.presentation.LicenseViewState
import com.dorrarex.whocalls.feature.license.presentation.MtsLicenseViewModel
import unnamed.ConfirmDialogData
import unnamed.showDialog
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ToolbarHelper
import unnamed.ViewIds

class MtsLicenseFragment : BaseLicenseFragment() {
    /**
     * The one dialog that each step reuses, or null when none is open. closeDialog dismisses it
     * and sets it back to null, so that showProgressDialog builds a new window on its next call.
     */
    private var dialog: AlertDialog? = null

    private fun closeDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * An unchecked cast of the base class's viewModel, so it throws ClassCastException if the
     * fragment is given any other view-model type.
     */
    private val mtsViewModel: MtsLicenseViewModel
        get() = viewModel as MtsLicenseViewModel

    /**
     * Binds the custom purchase state into the screen's views.
     */
    private fun bindActivationState(state: LicenseViewState.CustomPurchaseState) {
        // The nullable cast lets a missing toolbar pass as null, while the button casts below
        // throw if their view is not found.
        val toolbar = findCachedView(ViewIds.toolbar) as Toolbar?
        ToolbarHelper.setupToolbar(this, toolbar, 0, state.canSkip.not())

        val btnSkip = findCachedView(ViewIds.btn_skip) as Button
        // The skip button shows only when skipping is allowed.
        btnSkip.visibility = if (state.canSkip) View.VISIBLE else View.GONE

        applyStateConstraints(state)

        val btnSubscribe = findCachedView(ViewIds.btn_subscribe) as MaterialButton
        btnSubscribe.setText(state.buttonTextResource)
        // The disclaimer reuses the subscribe button's text, with line breaks turned into sentence
        // breaks: "Subscribe\n1 month" becomes "Subscribe. 1 month". canSkip is passed as false
        // here whatever the state holds.
        setupDisclaimer(
            output = getString(state.buttonTextResource).replace("\n", ". "),
            periodName = "",
            canSkip = false,
        )
    }

    /**
     * Fills whichever dialog the field holds. resetDialog must run first, so that the dialog has
     * title, message and button views for these setters and getButton to reach.
     */
    private fun showDialogWithButtons(
        titleResId: String?,
        messageResId: String?,
        positiveInfo: Pair<String, () -> Unit>,
        negativeInfo: Pair<String, () -> Unit>,
    ) {
        dialog?.setTitle(titleResId)
        dialog?.setMessage(messageResId)

        // A listener set on the button replaces the dialog's own handler, so a click does not
        // dismiss the dialog; each action that should close it calls closeDialog itself.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            text = positiveInfo.first
            setOnClickListener(PositiveButtonListener(positiveInfo))
        }

        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
            text = negativeInfo.first
            setOnClickListener(NegativeButtonListener(negativeInfo))
        }
    }

    /**
     * Chooses the title, message, button labels and actions from the exception type. A null error
     * matches no is-check and falls to the else branch.
     */
    private fun showError(error: Throwable?) {
        resetDialog(dialog)
        // These vals are left unassigned here; Kotlin's definite-assignment check forces every
        // when branch to set all of them.
        val titleResId: String?
        val messageResId: String
        val retryStringId: String
        val cancelStringId: String = getString(StringIds.mts_teligent_error_dialog_cancel)
        val retryClickListener: () -> Unit
        val cancelClickListener: () -> Unit
        // when takes the first matching branch, so a narrower exception type has to stay above any
        // broader type it extends.
        when (error) {
            is MobileConnectionException -> {
                titleResId = getString(StringIds.restore_subscription_internet_error_title)
                messageResId =
                    getString(StringIds.mts_teligent_dialog_message_error_mobile_internet)
                retryStringId = getString(StringIds.mts_teligent_retry_btn_text)
                // Retry leaves the dialog open: the purchase restarts, and the loading that
                // follows turns the same dialog back into the progress view.
                retryClickListener = { mtsViewModel.onPurchaseClicked() }
                cancelClickListener = ::closeDialog
            }
            is PurchaseTimeoutException -> {
                titleResId = getString(StringIds.mts_teligent_dialog_title_error_timeout)
                messageResId = getString(StringIds.mts_teligent_dialog_message_error_timeout)
                // In this branch and the ones below, the positive button closes the dialog and
                // sends mail to support instead of retrying.
                retryStringId = getString(StringIds.mts_teligent_dialog_error_support)
                retryClickListener = {
                    closeDialog()
                    mtsViewModel.sendMail()
                }
                cancelClickListener = ::closeDialog
            }
            is PurchaseException -> {
                // The mapper returns a pair of string resource ids, first the title and then the
                // message, or null for an unknown code. A null result gives a dialog with no title
                // and the generic message.
                val messages: Pair<Int, Int>? = TeligentErrorMapper.mapErrorMessages(error.errorCode)
                if (messages != null) {
                    titleResId = getString(messages.first)
                    messageResId = getString(messages.second)
                } else {
                    titleResId = null
                    messageResId = getString(StringIds.mts_teligent_dialog_message_error)
                }
                retryStringId = getString(StringIds.mts_teligent_dialog_error_support)
                retryClickListener = {
                    closeDialog()
                    mtsViewModel.sendMail()
                }
                cancelClickListener = ::closeDialog
            }
            is ActivationException -> {
                titleResId = null
                messageResId = when (error) {
                    is ActivationBadCodeException -> getString(StringIds.activation_code_bad_code_error)
                    is ActivationTimeNotSyncedException -> getString(StringIds.activation_code_invalid_time_error)
                    is ActivationTooManyException -> getString(StringIds.activation_code_too_many_activations_error)
                    else -> getString(StringIds.activation_code_activation_error)
                }
                retryStringId = getString(StringIds.mts_teligent_dialog_error_support)
                retryClickListener = {
                    closeDialog()
                    mtsViewModel.sendMail()
                }
                cancelClickListener = ::closeDialog
            }
            else -> {
                titleResId = null
                messageResId = getString(StringIds.mts_teligent_dialog_message_error)
                retryStringId = getString(StringIds.mts_teligent_dialog_error_support)
                retryClickListener = {
                    closeDialog()
                    mtsViewModel.sendMail()
                }
                cancelClickListener = ::closeDialog
            }
        }
        showDialogWithButtons(
            titleResId,
            messageResId,
            retryStringId to retryClickListener,
            cancelStringId to cancelClickListener
        )
    }

    /**
     * The progress content has replaced the open dialog's title, message and buttons: it is
     * swapped for a fresh one that has them, for showDialogWithButtons to fill in.
     */
    private fun resetDialog(current: AlertDialog?) {
        // With no open dialog, nothing is rebuilt, and showDialogWithButtons then has nothing to
        // fill.
        current ?: return
        current.dismiss()
        // The title and buttons use a single space, because AlertDialog leaves out a title or
        // button whose text is empty, and then they could not be set later.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(" ")
            .setMessage("")
            .setPositiveButton(" ", null)
            .setNegativeButton(" ", null)
            .setCancelable(false)
            .show()
    }

    private fun showProgressDialog() {
        // The dialog is created only when none is open; otherwise the purchase dialog already on
        // screen is reused.
        if (dialog == null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.create()
            dialog = builder.show()
        }
        dialog?.setCancelable(false)

        // setContentView replaces the dialog's whole content, including its title and buttons,
        // which is why showError has to rebuild the dialog first.
        dialog?.setContentView(LayoutRes.dialog_progress)
        dialog?.findViewById<TextView>(ViewIds.progress_text)?.setText(StringIds.license_purchase_dialog_progress)
    }

    private fun showPurchaseDialog() {
        // The returned dialog is stored, so that the loading and error steps that follow act on
        // this same window.
        dialog = showDialog(
            ConfirmDialogData(
                title = StringIds.license_purchase_dialog_title,
                message = StringIds.license_purchase_dialog_message,
                positiveLabel = StringIds.license_purchase_dialog_submit,
                negativeLabel = StringIds.license_purchase_dialog_cancel,
                onPositive = { mtsViewModel.onRestoreClicked() }
            )
        )
        dialog?.setCancelable(false)

        // A listener set on the button itself keeps the dialog open after the click
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setOnClickListener { mtsViewModel.onPurchaseClicked() }
    }

    /**
     * The observers are bound to the view lifecycle, so they stop when the view is destroyed and
     * are added again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lifecycleOwner = viewLifecycleOwner

        mtsViewModel.confirmationLiveData.observe(lifecycleOwner) {
            showPurchaseDialog()
        }

        mtsViewModel.loadingLiveData.observe(lifecycleOwner) {
            showProgressDialog()
        }

        mtsViewModel.errorLiveData.observe(lifecycleOwner) {
            showError(it)
        }

        mtsViewModel.purchasedLiveData.observe(lifecycleOwner) {
            // The purchase dialog is closed before the activation dialog opens, so the two are
            // never on screen together.
            closeDialog()
            showActivationDialog()
        }
    }

    /**
     * Throws IllegalStateException if called; errors on this screen come through errorLiveData and
     * the Throwable overload instead.
     */
    override fun showError(state: LicenseViewState.ErrorState) {
        error("Use MtsLicenseFragment#showErrorDialog() for errors")
    }

    /**
     * Also throws: loading on this screen is shown by showProgressDialog through loadingLiveData.
     */
    override fun showLoading() {
        error("Use MtsLicenseFragment#showLoadingDialog() for loading")
    }

    override fun renderState(state: LicenseViewState) {
        // Only the custom purchase state is handled here; it returns early so that the base class
        // does not render it as well.
        if (state is LicenseViewState.CustomPurchaseState) {
            bindActivationState(state)
            return
        }
        super.renderState(state)
    }

    /**
     * Runs the action half of the pair. The label half is set on the button by
     * showDialogWithButtons and is not used here.
     */
    private class PositiveButtonListener(
        private val pair: Pair<String, () -> Unit>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            pair.second()
        }
    }

    private class NegativeButtonListener(
        private val pair: Pair<String, () -> Unit>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            pair.second()
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Maps a view id to the view found for it. It is created on first lookup and emptied when the
     * view is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        val cachedView: View? = viewCache!![id]
        // A cached null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        if (cachedView == null) {
            // With no view, null is returned and nothing is cached, so a lookup made before the
            // view exists does not store an empty entry.
            val view = view ?: return null
            val findViewById = view.findViewById<View>(id)
            viewCache!![id] = findViewById
            return findViewById
        }

        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops views of a destroyed layout from being handed out after the
        // fragment creates a new view.
        clearViewCache()
    }
}
