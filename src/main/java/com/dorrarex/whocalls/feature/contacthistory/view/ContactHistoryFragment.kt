/*
 * Screen that lists past calls with one number. onAttach injects the factory, onCreate gets the
 * view model and starts loading with the number from the arguments, and onViewCreated binds a
 * fresh adapter to the view model's LiveData. That order matters: the factory must be injected
 * before onCreate uses it, and the view model must exist before the view observes it.
 */
package com.dorrarex.whocalls.feature.contacthistory.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.view.base.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_contact_history.*
import unnamed.ContactHistoryItem
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ToolbarHelper

class ContactHistoryFragment : BaseFragment() {

    override fun getLayoutRes() = LayoutRes.layout_contact_history

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ContactHistoryViewModel

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupToolbar(
            this,
            contact_history_toolbar,
            StringIds.contact_history_toolbar_title,
            true
        )

        val adapter = ContactHistoryAdapter()

        // A new adapter starts empty, so the first list it receives is inserted in full.
        contact_history_recycler.layoutManager = LinearLayoutManager(context)
        contact_history_recycler.setHasFixedSize(true)
        contact_history_recycler.adapter = adapter

        // Tied to the view's lifecycle, so a recreated view gets the latest list again. The first
        // delivery hides the progress indicator.
        viewModel.history.observe(viewLifecycleOwner, object : Observer<List<ContactHistoryItem>> {
            override fun onChanged(it: List<ContactHistoryItem>) {
                contact_history_progress.visibility = View.GONE
                adapter.setItems(it)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before super.onCreate-driven code reads viewModelFactory.
        Injector.appComponent
            .plusContactHistoryComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment, so it keeps its items when the fragment is
        // recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactHistoryViewModel::class.java)
        // The key must match the one written by newInstance, or the number is null.
        viewModel.loadHistory(arguments?.getString("contact.phone_number"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(phoneNumber: String): ContactHistoryFragment {
            val args = bundleOf("contact.phone_number" to phoneNumber)
            return ContactHistoryFragment().apply { arguments = args }
        }
    }
}
