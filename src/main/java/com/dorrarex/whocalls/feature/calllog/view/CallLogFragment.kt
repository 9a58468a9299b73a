/*
 * Runs the call log screen. It injects a view model factory, gets a CallLogViewModel and routes
 * clicks from the toolbar menu, banners, permission button and list rows to view-model calls. It
 * then observes the view model's LiveData to switch between the permission, empty, loading and
 * list panels. The call-log state and the ad banner id are combined, so the banner choice and the
 * list's bottom padding depend on both. The permission banner's visibility sets the top padding of
 * the list and of the shimmer placeholder. Injection must run before the ViewModelProvider call,
 * because the factory is a lateinit field.
 */
package com.dorrarex.whocalls.feature.calllog.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrarex.whocalls.core.WhoCallsApp
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.core.widget.attention.AttentionBannerView
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId
import com.dorrarex.whocalls.feature.ads.aggressive.banner.view.AggressiveBannerView
import com.dorrarex.whocalls.feature.ads.view.OfflineDbBannerView
import com.dorrarex.whocalls.feature.calllog.CallLogItemCall
import com.dorrarex.whocalls.feature.calllog.CallLogItemSpacer
import com.dorrarex.whocalls.feature.calllog.CallLogItem2
import com.dorrarex.whocalls.feature.calllog.CallLogViewModel
import com.dorrarex.whocalls.feature.calllog.CallLogViewModel.CallLogViewState
import com.dorrarex.whocalls.feature.calllog.di.CallLogModule
import javax.inject.Inject
import unnamed.AlertClickListener
import unnamed.CallLogAdapter
import unnamed.ItemClickListener
import unnamed.LayoutRes
import unnamed.MenuResources
import unnamed.DimenUtils
import unnamed.ViewIds.*

class CallLogFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var featureFlagsConfig: FeatureFlagsConfig

    override fun getLayoutRes(): Int = LayoutRes.layout_call_log

    private lateinit var vm: CallLogViewModel

    // Nullable and created only when null, so if the fragment's view is recreated the same adapter
    // and its loaded items are reused instead of being rebuilt.
    private var adapter: CallLogAdapter? = null

    // Assigned in onViewCreated and then read by the visibility observer and the one-shot layout
    // listener below.
    private lateinit var permissionsView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds a call-log subcomponent from the app component with the host activity and fills
        // the @Inject fields; this has to happen before the factory is used.
        Injector.appComponent
            .createCallLogComponent(CallLogModule(activity))
            .inject(this)

        vm = ViewModelProvider(this, factory).get(CallLogViewModel::class.java)

        permissionsView = requireView().findViewById<AttentionBannerView>(call_log_permission_attention_banner)

        if (adapter == null) {
            adapter = CallLogAdapter(object : ItemClickListener<CallLogItemCall> {
                override fun accept(value: CallLogItemCall) {
                    // Opens a screen for the E.164 number of the row's first call; calls must be
                    // non-null and non-empty for this to succeed.
                    vm.openScreenForNumber(value.calls!!.first().e164PhoneNumber)
                }
            })
        }

        requireView().findViewById<Toolbar>(toolbar).apply {
            inflateMenu(MenuResources.menu_call_log)
            // Returns true only for the ignored-permissions item, which marks that click as
            // handled; every other menu item reports it as unhandled.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    menu_ignored_permissions -> {
                        vm.onIgnoredPermissionsClick()
                        true
                    }
                    else -> false
                }
            }
        }

        requireView().findViewById<AggressiveBannerView>(call_log_aggressive_ads_root).setOnClickListener {
            vm.onAdsClick()
        }

        requireView()
            .findViewById<Button>(call_log_state_permission_btn)
            .setOnClickListener { vm.requestPermissions(requireContext()) }

        permissionsView.setOnClickListener { vm.onHelpClick() }

        requireView()
            .findViewById<CallLogAlertView>(call_log_offline_db_alert)
            .setOnClickListener(AlertClickListener {
                // Does nothing while the fragment is detached, because activity is then null;
                // otherwise it starts the main activity class with a custom action.
                activity?.let {
                    startActivity(Intent(it, WhoCallsApp.mainActivityClass).apply {
                        action = "\u0441om.kaspersky.whocalls.feature.calllog.view.CallLogFragment.ACTION_OPEN_SETTINGS"
                    })
                }
            })

        requireView().findViewById<RecyclerView>(call_log_recycler).setHasFixedSize(true)
        // The LinearLayoutManager set here is the type that findFirstVisiblePosition later casts
        // to.
        requireView().findViewById<RecyclerView>(call_log_recycler).layoutManager =  LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(call_log_recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(call_log_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisiblePosition = findFirstVisiblePosition(recyclerView)
                // Passes the last index rather than the count, so a list of 20 items gives 19.
                val totalItemCount = recyclerView.adapter!!.itemCount - 1
                vm.onScroll(firstVisiblePosition, totalItemCount)
            }
        })

        // Observers bound to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        val owner = viewLifecycleOwner

        vm.getIsPermissionAlertVisible().observe(
            owner,
            Observer<Boolean?> {
                // A null value counts as hidden, the same as false.
                permissionsView.visibility =
                    if (it == true) View.VISIBLE else View.GONE
                updatePermissionsPadding(
                    permissionsView,
                    it == true
                )
            }
        )

        // Re-applies the padding once the banner has been laid out, then stops listening
        permissionsView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int,
                bottom: Int, oldLeft: Int, oldTop: Int,
                oldRight: Int, oldBottom: Int) {
                // Uses the LiveData's latest value rather than an observed one, so the padding
                // matches whatever visibility was last posted.
                updatePermissionsPadding(permissionsView, vm.getIsPermissionAlertVisible().value == true)
                permissionsView.removeOnLayoutChangeListener(this)
            }
        })

        vm.getHasIgnoredPermissions().observe(
            owner,
            Observer<Boolean?> {
                // A null value hides the menu item.
                requireView().findViewById<Toolbar>(toolbar).menu.findItem(menu_ignored_permissions).isVisible = it == true
            }
        )

        vm.getCallLogState().observe(
            owner,
            Observer<CallLogViewState?> {
                updateCallLogState(it)
                updateAdsBanner(vm.getAds().value, it)
            }
        )
        vm.getCallLog().observe(
            owner,
            Observer<List<CallLogItem2>?> { submitCallLogItems(it) }
        )
        vm.isCallLogLoading().observe(
            owner,
            Observer<Boolean> { isLoading ->
                if (isLoading) {
                    // When loading starts, the current list is submitted again so
                    // submitCallLogItems can append the spacer row.
                    submitCallLogItems(vm.getCallLog().value)
                }
            }
        )
        vm.getRefreshEvent().observe(
            owner,
            Observer<Unit?> { adapter?.notifyDataSetChanged() }
        )

        vm.getAds().observe(
            owner,
            Observer<AggressiveAdsBannerId?> { updateAdsBanner(it, vm.getCallLogState().value) }
        )

        // Registers the view model on the fragment's lifecycle, not the view's, and does this
        // after all observers are attached.
        lifecycle.addObserver(vm)
    }

    private fun findFirstVisiblePosition(view: RecyclerView): Int {
        // The cast relies on the layout manager set in onViewCreated; RecyclerView returns
        // NO_POSITION (-1) when no item is visible.
        return (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    // Has three outcomes. A null id or the LOADING state hides both banners and sets the list's
    // bottom padding to 0. NONE refreshes the offline-db banner, hides the aggressive banner and
    // sets padding to 0. Any other id hides the offline-db banner and shows the aggressive one
    // with its height as padding.
    private fun updateAdsBanner(bannerId: AggressiveAdsBannerId?, state: CallLogViewState?) {
        when {
            bannerId != null && state != CallLogViewState.LOADING -> {
                when (bannerId) {
                    AggressiveAdsBannerId.NONE -> {
                        requireView().apply {
                            findViewById<OfflineDbBannerView>(call_log_offline_db_banner).refreshState()
                            findViewById<AggressiveBannerView>(call_log_aggressive_ads_root).visibility = View.GONE
                            findViewById<RecyclerView>(call_log_recycler).setPadding(findViewById<RecyclerView>(call_log_recycler).paddingLeft,
                                findViewById<RecyclerView>(call_log_recycler).paddingTop,
                                findViewById<RecyclerView>(call_log_recycler).paddingRight,
                                0)

                        }
                    }
                    else -> {
                        requireView().apply {
                            findViewById<OfflineDbBannerView>(call_log_offline_db_banner).visibility = View.GONE
                            findViewById<AggressiveBannerView>(call_log_aggressive_ads_root).apply {
                                visibility = View.VISIBLE
                                setBanner(bannerId)
                            }
                            // Uses the banner's current laid-out height, which is 0 if it has not
                            // been measured yet, so the padding can lag one layout behind.
                            findViewById<RecyclerView>(call_log_recycler).setPadding(findViewById<RecyclerView>(call_log_recycler).paddingLeft,
                                findViewById<RecyclerView>(call_log_recycler).paddingTop,
                                findViewById<RecyclerView>(call_log_recycler).paddingRight,
                                findViewById<AggressiveBannerView>(call_log_aggressive_ads_root).height)
                        }
                    }
                }
            }
            else -> requireView().apply {
                findViewById<OfflineDbBannerView>(call_log_offline_db_banner).visibility = View.GONE
                findViewById<AggressiveBannerView>(call_log_aggressive_ads_root).visibility  = View.GONE
                findViewById<RecyclerView>(call_log_recycler).setPadding(findViewById<RecyclerView>(call_log_recycler).paddingLeft,
                    findViewById<RecyclerView>(call_log_recycler).paddingTop,
                    findViewById<RecyclerView>(call_log_recycler).paddingRight,
                    0)
            }
        }
    }

    private fun updatePermissionsPadding(view: View, isVisible: Boolean) {
        // The banner height is passed through DimenUtils.toPixelSize before use, and a hidden
        // banner gives 0 top padding.
        val padding = if (isVisible) view.height else 0
        requireView().findViewById<RecyclerView>(call_log_recycler).setPadding(
            requireView().findViewById<RecyclerView>(call_log_recycler).paddingLeft,
            DimenUtils.toPixelSize(padding.toFloat()),
            requireView().findViewById<RecyclerView>(call_log_recycler).paddingRight,
            requireView().findViewById<RecyclerView>(call_log_recycler).paddingBottom
        )
        // The shimmer placeholder takes the recycler's left, right and bottom padding, so both
        // views keep the same insets and differ only in which one is visible.
        requireView().findViewById<LinearLayout>(shimmer_layout).setPadding(
            requireView().findViewById<RecyclerView>(call_log_recycler).paddingLeft,
            DimenUtils.toPixelSize(padding.toFloat()),
            requireView().findViewById<RecyclerView>(call_log_recycler).paddingRight,
            requireView().findViewById<RecyclerView>(call_log_recycler).paddingBottom
        )
    }

    private fun submitCallLogItems(items: List<CallLogItem2>?) {
        // Null or empty lists are ignored, so the adapter keeps the items it already shows.
        if (items != null && items.isNotEmpty()) {
            if (vm.isCallLogLoading().value == true) {
                // Appends the spacer to a copy, so the LiveData's list is left unchanged; for
                // example, 5 items submitted while loading reach the adapter as 6.
                adapter?.loadItems(items.toMutableList().apply {
                    add(CallLogItemSpacer())
                })
            } else {
                adapter?.loadItems(items)
            }
        }
    }

    private fun updateCallLogState(state: CallLogViewState?) {
        // Each of the four known states shows exactly one panel; null or any other value hides all
        // four.
        with(requireView()) {
            findViewById<ConstraintLayout>(call_log_state_permission).visibility =
                if (state == CallLogViewState.NEED_PERMISSION) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(call_log_recycler).visibility =
                if (state == CallLogViewState.CALL_LOG) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(call_log_state_empty).visibility =
                if (state == CallLogViewState.EMPTY) View.VISIBLE else View.GONE
            findViewById<ShimmerFrameLayout>(shimmer_root).visibility =
                if (state == CallLogViewState.LOADING) View.VISIBLE else View.GONE
        }
    }
}
