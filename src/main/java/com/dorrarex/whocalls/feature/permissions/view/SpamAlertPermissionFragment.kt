/*
 * Shows the spam alert permission screen, where a switch turns call screening on or off and the
 * app bar fades in as the content scrolls. onViewCreated injects through the host activity, gets
 * the view model and observes two LiveData streams. One hides the ignore button once dismissed;
 * the other sets the status text, its colour and the switch. Switch changes go to the view model
 * and then to sdkWrapper. A scroll listener held in a field is added in onViewCreated and removed
 * in onDestroyView.
 */
package com.dorrarex.whocalls.feature.permissions.view

import android.view.View
import android.view.ViewTreeObserver
import android.os.Bundle
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.permissions.SpamAlertPermissionViewModel
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import com.dorrarex.whocalls.sdk.SdkWrapper
import javax.inject.Inject
import unnamed.ColorRes2
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

internal class SpamAlertPermissionFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var featureFlagsConfig: FeatureFlagsConfig
    /**
     * Used only from the switch listener, after the view model has been told of the toggle.
     */
    @Inject lateinit var sdkWrapper: SdkWrapper

    private val layoutId = LayoutRes.layout_spam_alert

    private lateinit var viewModel: SpamAlertPermissionViewModel

    /**
     * Held so onDestroyView can remove the same instance; stays null if onViewCreated ran without
     * a context.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun getLayoutRes(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as PermissionsComponentProvider)
            .permissionsComponent().inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SpamAlertPermissionViewModel::class.java)

        val owner = viewLifecycleOwner
        viewModel.spamAlertState.observe(owner,
            Observer { isDismissed ->
                requireView().findViewById<Button>(ViewIds.permissions_ignore_btn).apply {
                    isVisible = isDismissed != true
                }
            })
        // Null is passed through, and updateStatusView treats it as off.
        viewModel.callScreeningState.observe(owner,
            Observer { isEnabled ->
                updateStatusView(isEnabled)
            })

        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(activity.findViewById<Toolbar>(ViewIds.permissions_ignore_toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)

        // With a null context this whole block is skipped: no scroll fading, no click or switch
        // listeners, and no lifecycle registration of the view model.
        context?.let { context ->
            val backgroundColorWhite = ContextCompat.getColor(context, ColorRes2.kwca_background_white)

            // The colour is resolved once here and reused on every scroll event.
            scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                updateAppBarForScroll(backgroundColorWhite)
            }
            requireView().findViewById<ScrollView>(ViewIds.spam_alert_scroll)
                .viewTreeObserver
                .addOnScrollChangedListener(scrollChangedListener)

            requireView().findViewById<Button>(ViewIds.permissions_ignore_btn).apply {
                setOnClickListener {
                    viewModel.onGotItClick()
                }
            }

            requireView().findViewById<SwitchCompat>(ViewIds.spam_alert_status_switch).apply {
                setOnCheckedChangeListener { _, isEnabled ->
                    viewModel.onCallScreeningToggled(isEnabled)
                    sdkWrapper.updateForegroundServiceState()
                }
            }

            lifecycle.addObserver(viewModel)
        }
    }

    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroyView()
    }

    // Fades the app bar background and elevation in proportion to the scrolled part of the content.
    private fun updateAppBarForScroll(backgroundColorWhite: Int) {
        val spamAlertScroll = view?.findViewById<ScrollView>(ViewIds.spam_alert_scroll)
            ?: return

        val scrollY = spamAlertScroll.scrollY.toFloat()
        val scrollViewContentHeight = spamAlertScroll.getChildAt(0).height
        val scrollableHeight = scrollViewContentHeight - spamAlertScroll.height
        // Content 1500 px in a 1000 px scroll view gives scrollableHeight 500; at scrollY 250 the
        // ratio is 2, and at scrollY 0 it is Infinity because the division is done in Float.
        val scrollRatio = scrollableHeight / scrollY

        requireView().findViewById<AppBarLayout>(ViewIds.permissions_ignore_appbar_layout).apply {
            setBackgroundColor(backgroundColorWhite)
            // shr 24 and 0xff takes the alpha byte of the ARGB colour; with alpha 255 and ratio 2
            // this gives round(127.5) = 128, and with ratio Infinity it gives 0.
            background.alpha = Math.round((backgroundColorWhite shr 24 and 0xff) * (1f / scrollRatio))
            // Gives 4 / 2 = 2 at half scroll, 0 at the top and the full value once scrollY reaches
            // the scrollable height.
            elevation = ABBAR_ELEVATION / scrollRatio
        }
    }

    private fun updateStatusView(isEnabled: Boolean?) {
        // Null counts as off, so the red off text is shown until a true value arrives.
        val isEnabledNotNull = isEnabled == true
        val description =
            if (isEnabledNotNull) StringIds.permissions_screen_spam_alert_status_description_on
            else StringIds.permissions_screen_spam_alert_status_description_off
        val color =
            if (isEnabledNotNull) ColorRes2.kwca_base_green
            else ColorRes2.kwca_rest_red
        // Returns without touching the views when no activity is attached.
        val colorInt = activity?.let { context ->
            ContextCompat.getColor(context, color)
        } ?: return

        requireView().findViewById<TextView>(ViewIds.spam_alert_status_description).apply {
            setText(description)
            setTextColor(colorInt)
        }
        // If this changes the checked state, the switch's listener fires, so an emission is passed
        // back to onCallScreeningToggled and updateForegroundServiceState.
        requireView().findViewById<SwitchCompat>(ViewIds.spam_alert_status_switch)
            .apply { isChecked = isEnabledNotNull }
    }

    companion object {
        /**
         * App bar elevation at full scroll; smaller amounts are scaled down by the scroll ratio.
         */
        private const val ABBAR_ELEVATION = 4f
    }
}
