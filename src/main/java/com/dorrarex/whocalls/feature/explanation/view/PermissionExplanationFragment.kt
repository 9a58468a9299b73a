/*
 * Shows a screen that explains a permission group and sends the user to system settings to grant
 * it, leaving once the group is granted. onAttach reads the permission argument and injects
 * dependencies from the host activity's component. onViewCreated then picks a view model by
 * injected Mode and argument, builds the list of explained permissions from it, and wires the
 * settings button and footer shadow. A settings tap schedules a heads-up hint; each onResume
 * cancels pending hint timers and rechecks the permission, calling viewModel.goBack() when it is
 * granted.
 */
package com.dorrarex.whocalls.feature.explanation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.SettingsIntents
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.explanation.FrwPermissionExplanationViewModel
import com.dorrarex.whocalls.feature.explanation.Mode
import com.dorrarex.whocalls.feature.explanation.PermissionExplanationViewModel
import com.dorrarex.whocalls.feature.explanation.SmsPermissionExplanationViewModel
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import io.reactivex.disposables.CompositeDisposable
import unnamed.DimenResources
import unnamed.DrawableIds
import unnamed.LayoutRes
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.StringIds
import unnamed.ViewIds

class PermissionExplanationFragment : BaseFragment() {

    companion object {

        private const val KEY_PERMISSION = "KEY_PERMISSION"

        /**
         * Only the integer group goes into the arguments; onAttach reads it back into
         * permissionType.
         */
        fun newInstance(permissionsGroup: Int) =
            PermissionExplanationFragment().also {
                it.arguments = bundleOf(
                    KEY_PERMISSION to permissionsGroup
                )
            }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionsRepository: PermissionsRepository

    @Inject
    lateinit var platform: Platform

    @Inject
    lateinit var notificator: HeadUpNotificator

    @Inject
    lateinit var mode: Mode

    private lateinit var viewModel: PermissionExplanationViewModel

    @Inject
    lateinit var layoutProvider: ExplanationLayoutProvider


    /**
     * Set in onAttach from KEY_PERMISSION; it stays null without arguments, which selects the
     * non-SMS branches and makes finishIfPermissionGranted throw.
     */
    private var permissionType: Int? = null

    override fun getLayoutRes(): Int {
        return layoutIdLazy.value
    }

    /**
     * Lazy so layoutProvider, injected in onAttach, is read only on the first getLayoutRes call;
     * the id is then cached.
     */
    private val layoutIdLazy = lazy {
        layoutProvider.getLayoutId()
    }
    /**
     * Replaced on every settings tap, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private var disposables = CompositeDisposable()

    private var footerShadowShown = false

    /**
     * Held in a field so onDestroyView can remove this same listener instance.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateFooterShadow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // APP mode uses the SMS view model only for permission type 400; FRW mode uses the FRW
        // view model for any type.
        viewModel =
            when (mode) {
                Mode.APP -> {
                    val vmClass =
                    if (permissionType != 400) {
                        PermissionExplanationViewModel::class.java
                    } else {
                        SmsPermissionExplanationViewModel::class.java
                    }

                    ViewModelProvider(this, viewModelFactory)
                        .get(vmClass)
                }
                Mode.FRW -> {
                    ViewModelProvider(this, viewModelFactory)
                        .get(FrwPermissionExplanationViewModel::class.java)
                }
            }

        requireView().findViewById<Button>(ViewIds.btn_settings)
            .setOnClickListener { showProvidePermissionNotification() }

        // The container is emptied on each emission, so repeated updates replace rows instead of
        // adding duplicates.
        viewModel.getPermissions().observe(viewLifecycleOwner, Observer { permissions ->
            requireView().findViewById<LinearLayout>(ViewIds.permission_explanation_container)
                .removeAllViews()
            permissions?.forEachIndexed { i, nextItem ->
                val item = (LayoutInflater.from(requireContext())
                    .inflate(LayoutRes.item_permission_explanation, null))
                // Types 0, 1, 2 and 4 map to icon, header and description resources; any other
                // type throws, so the view model may emit only these.
                val (iconRes, headerRes, descriptionRes) =
                    when (nextItem.type) {
                        0 -> listOf(
                            DrawableIds.icv_frw_system_permissions_call,
                            StringIds.frw_permisson_explanation_description_header_phone,
                            StringIds.frw_permisson_explanation_description_phone
                        )
                        1 -> listOf(
                            DrawableIds.icv_frw_system_permissions_call_log,
                            StringIds.frw_permisson_explanation_description_header_call_log,
                            StringIds.frw_permisson_explanation_description_call_log
                        )
                        2 -> listOf(
                            DrawableIds.icv_frw_system_permissions_contacts,
                            StringIds.frw_permisson_explanation_description_header_contact,
                            StringIds.frw_permisson_explanation_description_contact
                        )
                        4 -> listOf(
                            DrawableIds.icv_frw_system_permissions_sms,
                            StringIds.frw_permisson_explanation_description_header_sms,
                            StringIds.frw_permisson_explanation_description_sms
                        )
                        else -> throw IllegalArgumentException("Wrong permission: ${nextItem.type}")
                    }
                item.findViewById<TextView>(ViewIds.txt_description_header).setText(headerRes)
                item.findViewById<TextView>(ViewIds.txt_description).setText(descriptionRes)
                item.findViewById<ImageView>(ViewIds.img_call).setImageResource(iconRes)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // If the fragment has lost its context, this row is skipped instead of being
                // added.
                val context = context ?: return@forEachIndexed
                // Only rows after the first get the top margin, so the first row has no extra gap
                // above it.
                if (i != 0)
                    params.setMargins(
                        0, context.resources.getDimension(DimenResources.explanation_hint_margin_top)
                            .toInt(), 0, 0
                    )
                // The row was inflated without a parent, so its layout params are set here before
                // it is added.
                item.layoutParams = params
                requireView().findViewById<LinearLayout>(ViewIds.permission_explanation_container)
                    .addView(item)

            }
        })

        // Skippable layouts make their own toolbar the activity's action bar with an up button;
        // the host must be an AppCompatActivity for this cast.
        if (layoutProvider.isSkippable()) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(activity.findViewById(ViewIds.permissions_ignore_toolbar))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeButtonEnabled(true)
        }

        requireView().findViewById<ScrollView>(ViewIds.permission_explanation_scroll).also {
            it.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        }

        // Type 400 gets the SMS instruction; other types pick the text by whether the platform is
        // below API 28.
        val textResId = when (permissionType) {
            400 -> StringIds.frw_permisson_explanation_howto_3_sms
            else -> if (platform.isBelowApi28())
                    StringIds.frw_permisson_explanation_howto_3
                else
                    StringIds.frw_permisson_explanation_howto_3_on_android_p
        }
        requireView().findViewById<TextView>(ViewIds.txt_howto_3).setText(textResId)

        // Runs once, after txt_howto_4 is first laid out, when the scroll content has real
        // heights; the listener then unregisters itself.
        requireView().findViewById<TextView>(ViewIds.txt_howto_4)
            .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {

                    updateFooterShadow()

                    requireView().findViewById<TextView>(ViewIds.txt_howto_4)
                        .removeOnLayoutChangeListener(this)
                }
            })

        // The view model must be a lifecycle observer; it is registered on the fragment lifecycle,
        // not the view's.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Shows the shadow while content remains below the visible area and hides it at the bottom.
     * Example: a 1200 px child in an 800 px scroll view gives maxHeight 400; scrollY 100 gives
     * alpha 1, scrollY 400 gives 0. The early returns skip the animation when the state would not
     * change.
     */
    private fun updateFooterShadow() {
        view?.findViewById<ScrollView>(ViewIds.permission_explanation_scroll)?.also { scroll ->
            val maxHeight = scroll.getChildAt(0).height - scroll.height
            val alpha = if (scroll.scrollY < maxHeight) 1f else 0f
            if (footerShadowShown && alpha == 1f)
                return
            if (!footerShadowShown && alpha == 0f)
                return
            footerShadowShown = !footerShadowShown
            requireView().findViewById<View>(ViewIds.permission_explanation_footer_shadow)
                .animate().alpha(alpha).setDuration(250).start()

        }
    }


    /**
     * Refreshes the notificator and cancels pending hint timers; runs on resume and on destroy.
     */
    private fun releaseResources() {
        notificator.refreshHeadUp()
        disposables.dispose()
    }

    private fun showProvidePermissionNotification() {
        startActivity(SettingsIntents.appDetailsSettings(platform))
        val messageRes =
            when (permissionType) {
                400 -> StringIds.notification_provide_permission_sms
                else -> if (platform.isBelowApi28())
                    StringIds.notification_provide_permission
                else
                    StringIds.notification_provide_permission_on_android_p
            }

        // Both timers start at the tap: the hint shows after 500 ms and refreshHeadUp runs after 3
        // s, both on the main thread.
        val headsUpDisposable = Completable.timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notificator.showHeadUp(messageRes) }
        val hideHeadUpDisposable = Completable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notificator.refreshHeadUp() }

        disposables = CompositeDisposable()
        disposables.addAll(headsUpDisposable, hideHeadUpDisposable)
    }

    /**
     * Runs on every resume. Note the mapping is not in order: 200 goes to group 2 and 300 to group
     * 1. Any other value, including null, throws.
     */
    private fun finishIfPermissionGranted() {
        // Maps the permission argument to the repository's permission group
        when (permissionType) {
            100 -> permissionsRepository.hasPermissionGroup(0)
            200 -> permissionsRepository.hasPermissionGroup(2)
            300 -> permissionsRepository.hasPermissionGroup(1)
            400 -> permissionsRepository.hasPermissionGroup(4)
            else -> throw IllegalArgumentException("Wrong permission")
        }
            .also { if (it) viewModel.goBack() }

    }


    override fun onResume() {
        super.onResume()
        // Cancelling timers first means a hint whose timer has not fired never appears after the
        // user returns.
        releaseResources()
        finishIfPermissionGranted()
    }

    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        // Read before injection, so permissionType is set by the time onViewCreated and onResume
        // use it.
        permissionType = arguments?.getInt(KEY_PERMISSION)
        // The branches are checked in order, so an activity implementing several providers uses
        // the first match; any other host throws.
        when (activity) {
            is SettingsComponentProvider ->
                activity.settingsComponent.createExplanationComponent()
            is FrwScreensComponentProvider ->
                activity.frwScreensComponent.plusExplanationComponent()
            is PermissionsComponentProvider ->
                activity.permissionsComponent().plusExplanationComponent()
            else ->
                throw RuntimeException("Unexpected activity: ${activity?.localClassName}")
        }.inject(this)
    }

}
