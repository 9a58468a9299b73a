/*
 * Drives the shared part of the license purchase screen. Dependencies are injected in onAttach,
 * the LicenseViewModel is created in onCreate, and click listeners and LiveData observers are
 * wired in onViewCreated. That order matters, because every listener and observer reads the
 * lateinit viewModel. States from viewModel.state go through renderState: loading and error are
 * handled here, and purchase states are left to subclasses that override it. Subclasses call
 * setupDisclaimer and applyStateConstraints to fill the legal text and switch views on or off.
 * User actions such as retry, skip, purchase, activation code, agreement and finish are all passed
 * back to the view model.
 */
package com.dorrarex.whocalls.feature.license.presentation.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.core.view.base.Renderable
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider
import com.dorrarex.whocalls.feature.license.PriceCutter
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationActivity
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationData
import com.dorrarex.whocalls.feature.license.presentation.LicenseViewModel
import com.dorrarex.whocalls.feature.license.presentation.LicenseViewState
import com.dorrarex.whocalls.feature.license.widget.LicenseActivatedDialog

import javax.inject.Inject

import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

/**
 * Subclasses provide showError and showLoading and can take over renderState for purchase states.
 */
abstract class BaseLicenseFragment : BaseFragment(), Renderable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var localeProvider: LocaleProvider

    @Inject
    lateinit var priceCutter: PriceCutter

    protected lateinit var viewModel: LicenseViewModel

    override fun getLayoutRes(): Int = LayoutRes.layout_license

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed and are added again the next time the view is created.
     */
    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.retry).setOnClickListener { viewModel.loadLicenseInfo() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
        viewModel.agreement.observe(viewLifecycleOwner) {
            startExplanation(it)
        }

        viewModel.activatedDialog.observe(viewLifecycleOwner) {
            showActivationDialog()
        }

        // The four category-blocking and outgoing-protection views are toggled together from one
        // flag. GONE removes them from the layout rather than leaving blank space.
        viewModel.callBlockAvailable.observe(viewLifecycleOwner) { available ->
            requireView().findViewById<TextView>(ViewIds.txt_description_header_block_by_categories).visibility =
                if (available) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(ViewIds.icon_block_by_categories).visibility =
                if (available) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(ViewIds.txt_description_outgoing_calls_protection).visibility =
                if (available) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(ViewIds.icon_outgoing_calls_protection).visibility =
                if (available) View.VISIBLE else View.GONE
        }

        // Skipping sends setCanSkip(false). Dismissing the activation dialog sends
        // setCanSkip(true).
        requireView().findViewById<Button>(ViewIds.btn_skip).setOnClickListener {
            viewModel.setCanSkip(false)
        }
        requireView().findViewById<MaterialButton>(ViewIds.btn_subscribe).setOnClickListener {
            viewModel.onPurchaseClick()
        }
        requireView().findViewById<Button>(ViewIds.activation_code_btn).setOnClickListener {
            viewModel.onActivationCodeClick()
        }
    }

    /**
     * Only loading and error states are drawn here. Any other state is ignored unless a subclass
     * overrides this method.
     */
    open fun renderState(state: LicenseViewState) {
        when (state) {
            is LicenseViewState.LoadingState -> showLoading()
            is LicenseViewState.ErrorState -> showError(state)
            else -> Unit
        }
    }

    /**
     * The output argument is a format pattern that still holds its placeholder. After periodName
     * is inserted, the result goes into license_disclaimer_text and is followed by a tappable
     * agreement link.
     */
    @SuppressLint("DefaultLocale")
    protected fun setupDisclaimer(output: String, periodName: String, canSkip: Boolean) {
        requireView().findViewById<TextView>(ViewIds.license_disclaimer_introductory).setOnClickListener {
            viewModel.onAgreementClick()
        }
        // LinkMovementMethod is what lets ClickableSpan links in the text react to taps.
        requireView().findViewById<TextView>(ViewIds.license_disclaimer_introductory).movementMethod = LinkMovementMethod.getInstance()
        // The introductory disclaimer shows only when canSkip is true, and the regular one only
        // when it is false, so exactly one of the two is visible.
        requireView().findViewById<TextView>(ViewIds.license_disclaimer_introductory).visibility =
            if (canSkip) View.VISIBLE else View.GONE

        // The text is lowercased, cut at each period, and every piece is trimmed and capitalised.
        // For example, "THREE DAYS FREE.then %s" becomes "Three days free. Then %s". A trailing
        // period leaves an empty last piece, which produces a trailing ". ".
        val description = output
            .toLowerCase(localeProvider.locale)
            .split(".")
            .joinToString(separator = ". ") { it.trim().capitalize() }

        // With periodName "4.99", "Three days free. Then %s" becomes "Three days free. Then 4.99".
        val input = String.format(description, periodName)

        // The span covers the whole link string, so tapping any part of it opens the agreement.
        val spannedSubscriptionInfo = SpannableString(getString(StringIds.license_disclaimer_text_link)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.onAgreementClick()
                }
            }, 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        requireView().findViewById<TextView>(ViewIds.license_disclaimer_regular).apply {
            // The formatted description is inserted into the disclaimer template. A space and the
            // clickable link are then appended after it.
            text = SpannableStringBuilder(getString(StringIds.license_disclaimer_text, input)).apply {
                append(" ", spannedSubscriptionInfo)
            }
            movementMethod = LinkMovementMethod.getInstance()
            visibility = if (canSkip) View.GONE else View.VISIBLE
        }
    }

    protected fun showActivationDialog() {
        LicenseActivatedDialog(requireContext(),
            object : LicenseActivatedDialog.DismissListener {
                override fun onDismiss() {
                    viewModel.setCanSkip(true)
                }
            }
        ).show()
    }

    /**
     * Clones the root's current constraints, changes only visibility, and writes them back.
     * INVISIBLE keeps a view's space in the layout, while GONE (used for the period selectors)
     * collapses it. The subscribe button shows for both purchase states. The activation code
     * button shows only for a custom purchase that allows codes.
     */
    protected fun applyStateConstraints(state: LicenseViewState) {
        val constraintSet = ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(ViewIds.root))
            setVisibleOrInvisible(
                requireView().findViewById<Button>(ViewIds.activation_code_btn).id,
                state is LicenseViewState.CustomPurchaseState && state.activationCodeAvailable
            )
            setVisibleOrGone(
                requireView().findViewById<LinearLayout>(ViewIds.licence_period_selectors).id,
                state is LicenseViewState.InAppPurchaseState
            )
            setVisibleOrInvisible(requireView().findViewById<Group>(ViewIds.license_error_flow).id, state is LicenseViewState.ErrorState)
            setVisibleOrInvisible(requireView().findViewById<ProgressBar>(ViewIds.progress).id, state is LicenseViewState.LoadingState)
            setVisibleOrInvisible(
                requireView().findViewById<MaterialButton>(ViewIds.btn_subscribe).id,
                state is LicenseViewState.InAppPurchaseState || state is LicenseViewState.CustomPurchaseState
            )
        }

        // Callers that adjust visibility by hand must do so after this call, or applyTo overwrites
        // their changes.
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(ViewIds.root))
    }

    /**
     * Forwards the render callback to the view model as a finish action.
     */
    override fun render() {
        viewModel.onFinishClick()
    }

    private fun startExplanation(data: LicenseExplanationData) {
        startActivity(LicenseExplanationActivity.createIntent(requireContext(), data))
    }

    private fun ConstraintSet.setVisibleOrInvisible(id: Int, visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.INVISIBLE
        setVisibility(id, value)
    }

    private fun ConstraintSet.setVisibleOrGone(id: Int, visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.GONE
        setVisibility(id, value)
    }

    /**
     * The host activity must implement FrwScreensComponentProvider, or the cast throws
     * ClassCastException. Injection has to finish before onCreate, which reads viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val provider = (activity as FrwScreensComponentProvider).frwScreensComponent

        provider.plusPurchaseComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model survives configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LicenseViewModel::class.java)
        // The view model is registered to follow this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Called from renderState for each ErrorState.
     */
    protected abstract fun showError(state: LicenseViewState.ErrorState)

    protected abstract fun showLoading()


    /**
     * Only delegates to the superclass and does no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
