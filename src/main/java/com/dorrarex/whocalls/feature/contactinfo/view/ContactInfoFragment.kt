package com.dorrarex.whocalls.feature.contactinfo.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.AppLauncher
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.BrowserLauncher
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneBookLauncher
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneLauncher
import javax.inject.Inject
import unnamed.ContactState
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ToolbarHelper
import unnamed.ViewIds

/**
 * The contact card of one number: name, formatted number, avatar and tag, with actions to call,
 * text, search, open the phone book entry, mark as spam or not spam, and open the call history.
 */
class ContactInfoFragment : BaseFragment() {

    override fun getLayoutRes() = LayoutRes.layout_contact_info

    @Inject
    lateinit var appLauncher: AppLauncher

    @Inject
    lateinit var browserLauncher: BrowserLauncher

    @Inject
    lateinit var phoneBookLauncher: PhoneBookLauncher

    @Inject
    lateinit var phoneLauncher: PhoneLauncher

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ContactInfoViewModel

    /**
     * The number as passed in; every action uses it, so actions work before the info has loaded.
     */
    private val phoneNumber: String
        get() = arguments?.getString(PHONE_NUMBER).orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getAppComponent()
            .plusContactInfoComponent()
            .activity(requireActivity())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactInfoViewModel::class.java)
        viewModel.loadInfo(phoneNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupToolbar(this, view.findViewById(ViewIds.contact_info_toolbar), StringIds.contact_info_toolbar_title, true)

        val avatarBinder = ContactAvatarBinder(
            view.findViewById<ImageView>(ViewIds.contact_info_avatar),
            view.findViewById<TextView>(ViewIds.contact_info_avatar_text)
        )
        val nameView = view.findViewById<TextView>(ViewIds.contact_info_name)
        val numberView = view.findViewById<TextView>(ViewIds.contact_info_number)
        val tagView = view.findViewById<TextView>(ViewIds.contact_info_tag)
        val categoriesView = view.findViewById<TextView>(ViewIds.contact_info_categories)
        val progress = view.findViewById<View>(ViewIds.contact_info_progress)
        numberView.text = phoneNumber

        view.findViewById<View>(ViewIds.contact_info_call_btn).setOnClickListener { phoneLauncher.call(phoneNumber) }
        view.findViewById<View>(ViewIds.contact_info_sms_btn).setOnClickListener { phoneLauncher.sendSms(phoneNumber) }
        view.findViewById<View>(ViewIds.contact_info_search_btn).setOnClickListener { browserLauncher.searchInBrowser(phoneNumber) }
        view.findViewById<View>(ViewIds.contact_info_spam_btn).setOnClickListener { appLauncher.openNewSpamer(phoneNumber) }
        view.findViewById<View>(ViewIds.contact_info_not_spam_btn).setOnClickListener { viewModel.recordContactView(false) }
        view.findViewById<View>(ViewIds.contact_info_history_btn).setOnClickListener { appLauncher.navigateToScreen(phoneNumber) }
        val contactButton = view.findViewById<View>(ViewIds.contact_info_contact_btn)

        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer<ContactState> { state ->
            val record = state.scanRecord
            progress.visibility = View.GONE
            // The name is the record's label; a number without one shows only the number.
            nameView.text = record.label
            numberView.text = record.sourceName ?: phoneNumber
            tagView.text = record.tag
            tagView.visibility = if (record.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The number's categories: the user's, the cloud's and the app's own, in one line.
            categoriesView.text = record.details.orEmpty().joinToString { it.name }
            categoriesView.visibility = if (record.details.isNullOrEmpty()) View.GONE else View.VISIBLE
            avatarBinder.bind(CallItemMapper.toCallItem(record.target.first, record.target.second, record.extra))
            contactButton.setOnClickListener { phoneBookLauncher.openContact(record.level) }
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.openContactDetails(requireActivity())
    }

    companion object companion {
        private const val PHONE_NUMBER = "contact.phone_number"

        fun newInstance(phoneNumber: String?): ContactInfoFragment =
            ContactInfoFragment().apply { arguments = bundleOf(PHONE_NUMBER to phoneNumber) }
    }
}
