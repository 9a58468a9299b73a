/*
 * Fills a generic permissions layout with the problem-device logo, title and description, and
 * sends its two buttons to ProblemDeviceViewModel. The host activity's permissions component
 * injects the fragment, and the view model comes from the injected factory. The view model's state
 * LiveData shows or hides the ignore button. The activity's toolbar becomes the action bar, and
 * the view model is registered on the fragment lifecycle at the end.
 */
package com.dorrarex.whocalls.feature.permissions.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.permissions.ProblemDeviceViewModel
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import javax.inject.Inject
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

internal class ProblemDeviceFragment : BaseFragment() {

    /**
     * Set only by the inject call at the top of onViewCreated; being lateinit, any read before
     * that throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var featureFlagsConfig: FeatureFlagsConfig

    private val layoutId = LayoutRes.layout_frw

    private lateinit var viewModel: ProblemDeviceViewModel

    override fun getLayoutRes(): Int = layoutId

    /**
     * The hosting activity must implement PermissionsComponentProvider, or this cast throws.
     * Injection has to come first because viewModelFactory is used just below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as PermissionsComponentProvider)
            .permissionsComponent().inject(this)

        val owner = viewLifecycleOwner
        // Scoped to this fragment, so a recreated view gets the same view model instance while the
        // fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ProblemDeviceViewModel::class.java)

        // Bound to viewLifecycleOwner so updates stop with the view; the button stays visible for
        // false or null and is hidden only when the state is true.
        viewModel.state.observe(owner, Observer { isDismissed ->
            requireView().findViewById<Button>(ViewIds.permissions_ignore_btn).apply {
                isVisible = isDismissed != true
            }
        })

        requireView().findViewById<ImageView>(ViewIds.img_logo)
            .setImageResource(DrawableIds.logo_permissions_problem_device)

        requireView().findViewById<TextView>(ViewIds.txt_logo)
            .setText(StringIds.permissions_screen_problem_device_title)
        requireView().findViewById<TextView>(ViewIds.txt_description)
            .setText(StringIds.permissions_screen_problem_device_description)

        // The shared next button is relabelled as the FAQ button here.
        requireView().findViewById<Button>(ViewIds.btn_next).apply {
            setText(StringIds.permissions_screen_problem_device_faq_btn)
            setOnClickListener {
                viewModel.openVendorProblems()
            }
        }

        requireView().findViewById<Button>(ViewIds.permissions_ignore_btn).apply {
            setOnClickListener {
                viewModel.dismiss()
            }
        }

        // Requires an AppCompatActivity host; the toolbar is looked up in the activity's
        // hierarchy, not in this fragment's view.
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(activity.findViewById<Toolbar>(ViewIds.permissions_ignore_toolbar))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)

        lifecycle.addObserver(viewModel)
    }
}
