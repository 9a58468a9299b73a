/*
 * Runs license activation from a referrer as soon as the view exists, and shows the view model's
 * loading, success, skip and error states. Dependencies are injected in onAttach, the view model
 * is built in onCreate from the injected factory, and onViewCreated wires observers and buttons
 * before it starts activation. Errors flow from the view model's error LiveData into showError.
 * showError resets the retry and support views, picks a message through getErrorMessageRes, then
 * lets updateErrorViews hide or repurpose controls by error type and connectivity.
 */
package com.dorrarex.whocalls.feature.referrer.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.network.NetworkStateManager
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationBadCodeException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationLicenseExpiredException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTimeNotSyncedException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTooManyException
import com.dorrarex.whocalls.feature.referrer.di.ReferrerActivationProviderModule
import com.dorrarex.whocalls.feature.referrer.di.ReferrerActivityModule
import com.dorrarex.whocalls.feature.referrer.domain.error.LicenseAlreadyActivated
import com.dorrarex.whocalls.feature.referrer.domain.error.ParseActivationCodeException
import javax.inject.Inject
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class ReferrerActivationFragment : BaseFragment() {

    override fun getLayoutRes(): Int = LayoutRes.layout_license_referrer_activation

    /**
     * Assigned in onCreate, which runs before onViewCreated, so the observers and click listeners
     * can rely on it being set.
     */
    private lateinit var viewModel: ReferrerActivationViewModel
    
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    @Inject
    lateinit var networkStateManager: NetworkStateManager


    private fun activate() {
        viewModel.activate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
        // and a recreated view registers fresh observers.
        with(viewModel) {
            success.observe(viewLifecycleOwner, Observer<Boolean> {
                // The emitted value is ignored, so any emission from success, even false, fades
                // the icon in.
                view.findViewById<ImageView>(ViewIds.referrer_success_icon).animate().alpha(1f).start()
            })
            skipVisible.observe(viewLifecycleOwner, Observer<Boolean> { view.findViewById<Button>(ViewIds.referrer_skip_btn).setVisibleIf(it) })
            loading.observe(viewLifecycleOwner, Observer<Boolean> { view.findViewById<ProgressBar>(ViewIds.referrer_progress).setVisibleIf(it) })
            error.observe(viewLifecycleOwner, Observer<Throwable?> { showError(it) })
        }
        // Retry reruns the whole activation; updateErrorViews turns clickability off for errors
        // where retry is not offered.
        view.findViewById<ConstraintLayout>(ViewIds.referrer_retry_layout).setOnClickListener { viewModel.activate() }
        view.findViewById<Button>(ViewIds.referrer_skip_btn).setOnClickListener { viewModel.close() }
        view.findViewById<Button>(ViewIds.referrer_support_btn).setOnClickListener { viewModel.contactSupport() }

        // Activation starts each time a view is created, and only after the observers are
        // registered, so the states the view model posts for this attempt reach this view.
        activate()
    }

    private fun showError(throwable: Throwable?) {
        // A null error hides the retry layout and the support button; this is how the error
        // cleared by startActivation resets the screen before a new attempt.
        requireView().findViewById<ConstraintLayout>(ViewIds.referrer_retry_layout).setVisibleIf(throwable != null)

        val supportButton = requireView().findViewById<Button>(ViewIds.referrer_support_btn)
        supportButton.setVisibleIf(throwable != null)
        // Text and listener are reset on every error because the LicenseAlreadyActivated branch
        // below turns this button into a close button; without the reset, a later, different error
        // would keep that close behaviour.
        supportButton.setText(StringIds.license_referrer_support)
        supportButton.setOnClickListener { viewModel.contactSupport() }

        throwable?.let {
            requireView().findViewById<TextView>(ViewIds.referrer_error_text).setText(getErrorMessageRes(it))
            updateErrorViews(it)
        }
    }

    private fun updateErrorViews(throwable: Throwable) {
        when {
            // Branches are checked in order and only the first match runs. When offline, only the
            // support button is hidden, whatever the error, so an ActivationBadCodeException while
            // disconnected still leaves retry visible and clickable.
            !networkStateManager.isConnected() -> {
                requireView().findViewById<Button>(ViewIds.referrer_support_btn).setVisibleIf(false)
            }
            throwable is ActivationTimeNotSyncedException -> {
                requireView().findViewById<Button>(ViewIds.referrer_support_btn).setVisibleIf(false)
            }
            // For these errors retry is not offered: the retry icon and label are hidden and the
            // layout stops reacting to taps, while the error text stays visible.
            throwable is ParseActivationCodeException ||
                throwable is ActivationBadCodeException ||
                throwable is ActivationLicenseExpiredException ||
                throwable is ActivationTooManyException -> {

                requireView().findViewById<ImageView>(ViewIds.referrer_retry_icon).setVisibleIf(false)
                requireView().findViewById<TextView>(ViewIds.referrer_retry_label).setVisibleIf(false)
                requireView().findViewById<ConstraintLayout>(ViewIds.referrer_retry_layout).isClickable = false
            }
            // Retry is hidden the same way, and the support button becomes a close button; this
            // matches the view model, which hides skip for this error.
            throwable is LicenseAlreadyActivated -> {

                requireView().findViewById<ImageView>(ViewIds.referrer_retry_icon).setVisibleIf(false)
                requireView().findViewById<TextView>(ViewIds.referrer_retry_label).setVisibleIf(false)
                requireView().findViewById<ConstraintLayout>(ViewIds.referrer_retry_layout).isClickable = false

                val supportButton = requireView().findViewById<Button>(ViewIds.referrer_support_btn)
                supportButton.setText(StringIds.license_referrer_close)
                supportButton.setOnClickListener { viewModel.close() }
            }
        }
    }

    /**
     * A bad code and a code that failed to parse share one message, and any throwable not listed
     * falls through to the general activation error text.
     */
    @StringRes
    private fun getErrorMessageRes(throwable: Throwable): Int = when (throwable) {
        is ActivationBadCodeException,
        is ParseActivationCodeException-> StringIds.activation_code_bad_code_error
        is ActivationTimeNotSyncedException -> StringIds.activation_code_invalid_time_error
        is ActivationTooManyException -> StringIds.activation_code_too_many_activations_error
        is ActivationLicenseExpiredException -> StringIds.activation_code_license_expired_error
        is LicenseAlreadyActivated -> StringIds.license_referrer_error_already_activated
        else -> StringIds.license_referrer_activation_general_error
    }

    /**
     * Null counts as false. INVISIBLE, rather than GONE, keeps the view's space in the layout, so
     * showing and hiding does not shift neighbouring views.
     */
    private fun View.setVisibleIf(value: Boolean?) {
        visibility = if (value == true) View.VISIBLE else View.INVISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider module is told whether the host is the first run wizard. The host must be
        // an AppCompatActivity, or the cast below throws ClassCastException.
        val isFirstRunWizard = activity is FirstRunWizardActivity
        // Injection happens in onAttach, which precedes onCreate, so viewModelFactory and
        // networkStateManager are set before the view model is created.
        Injector.getAppComponent()
            .plusReferrerComponent()
            .plusActivationComponent(
                ReferrerActivityModule(activity as AppCompatActivity),
                ReferrerActivationProviderModule(isFirstRunWizard)
            ).inject(this)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // The view model is scoped to this fragment, so the same instance and its running
        // activation survive view recreation and configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[ReferrerActivationViewModel::class.java]
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }
}
