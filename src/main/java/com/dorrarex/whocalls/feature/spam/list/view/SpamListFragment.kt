/*
 * Shows the spam list screen. After injection it gets SpamListViewModel from the injected factory,
 * registers it as a lifecycle observer, puts a start-side icon on three explanation TextViews and
 * binds the RecyclerView to SpamListAdapter. Item clicks and the add button are forwarded to the
 * view model. Its spamList LiveData fills the adapter, and spamListState decides whether the
 * recycler or the empty-state container is visible. The adapter exists from construction, but vm
 * is set only in onViewCreated, so a click can only be handled after that.
 */
package com.dorrarex.whocalls.feature.spam.list.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.spam.list.SpamListViewModel
import javax.inject.Inject
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.SpamListAdapter
import unnamed.ViewIds

class SpamListFragment : BaseFragment() {


    /**
     * Filled by the spam list component's inject call at the start of onViewCreated and read right
     * after by ViewModelProvider.
     */
    @Inject
    internal lateinit var factory: ViewModelProvider.Factory
    private lateinit var vm: SpamListViewModel
    private val layoutId = LayoutRes.layout_spam_list
    /**
     * The lambda reads vm only when an item is clicked, so building the adapter before vm is
     * assigned does not touch the lateinit field.
     */
    private val adapter = SpamListAdapter { vm.onItemClicked(it) }
    override fun getLayoutRes(): Int = layoutId
    private lateinit var layoutManager: LinearLayoutManager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Must come first, because factory stays uninitialised until this inject call and the next
        // statement reads it.
        Injector.appComponent.provideSpamListComponent().inject(this)
        // The provider is keyed on the fragment, so a recreated view gets the same view model
        // instance; it observes the fragment's lifecycle, not the view's.
        vm = ViewModelProvider(this, factory).get(SpamListViewModel::class.java).apply {
            lifecycle.addObserver(this)
        }
        val icDrawable = ContextCompat.getDrawable(view.context, DrawableIds.icv_new_spam)
        val icCloud = ContextCompat.getDrawable(view.context, DrawableIds.icv_cloud)
        val icLnc = ContextCompat.getDrawable(view.context, DrawableIds.icv_global)

        icDrawable?.let {
            // Tinting is applied only below API 23; on newer versions the drawable is shown as
            // loaded.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                DrawableCompat.setTint(
                    it, ContextCompat.getColor(view.context, ColorIds.icon_spam_list_explanation_layout)
                )
            }
            // Runs only when the drawable loaded, so a null result leaves this TextView without an
            // icon.
            requireView().findViewById<TextView>(ViewIds.spam_list_local_spam_description)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icDrawable,
                    null,
                    null,
                    null
                )
        }

        icCloud?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                DrawableCompat.setTint(
                    it, ContextCompat.getColor(view.context, ColorIds.icon_spam_list_explanation_layout)
                )
            }
            requireView().findViewById<TextView>(ViewIds.spam_list_global_description)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icCloud,
                    null,
                    null,
                    null
                )
        }


        icLnc?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                DrawableCompat.setTint(
                    it, ContextCompat.getColor(view.context, ColorIds.icon_spam_list_explanation_layout)
                )
            }
            requireView().findViewById<TextView>(ViewIds.spam_list_cloud_description)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icLnc,
                    null,
                    null,
                    null
                )
        }

        // With fixed size set, the RecyclerView does not re-measure itself when the adapter
        // contents change.
        requireView().findViewById<RecyclerView>(ViewIds.spam_list_recycler).setHasFixedSize(true)
        // A new manager is made for each view, replacing the one from onAttach, so a recreated
        // RecyclerView never reuses the manager of the previous view.
        layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.spam_list_recycler)
            .setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(ViewIds.spam_list_recycler).adapter = adapter
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; null emissions
        // are ignored.
        vm.spamList.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                adapter.submitList(data)
                // When the first fully visible row is 0 or 1 (or -1 when no row is fully visible),
                // the list jumps to the top. If it is 5, the user keeps their scroll position.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() < 2) {
                    layoutManager.scrollToPosition(0)
                }
            }
        }

        // Empty shows the empty-state ScrollView and hides the recycler; every other state does
        // the reverse.
        vm.spamListState.observe(viewLifecycleOwner) {
            requireView().findViewById<ScrollView>(ViewIds.spam_list_empty_state_container).visibility =
                if (it == SpamListViewModel.SpamListViewState.Empty) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.spam_list_recycler).visibility =
                if (it == SpamListViewModel.SpamListViewState.Empty) View.GONE else View.VISIBLE
        }

        requireView().findViewById<FloatingActionButton>(ViewIds.spam_list_add_btn).setOnClickListener {
            vm.onAddClicked()
        }
    }

    /**
     * Created on every attach, and again for each view in onViewCreated before the spamList observer that reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
