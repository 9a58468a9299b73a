package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.di.SmsAntiPhishingExplanationComponentProvider
import javax.inject.Inject
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

/**
 * Pages that explain SMS anti-phishing, with one button that enables it (or, without premium,
 * opens the purchase) and one that closes the screen. Opened from settings (APP) or from the
 * phishing notification (NOTIFICATION).
 */
class SmsAntiPhishingExplanationFragment : BaseFragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SmsAntiPhishingExplanationViewModel

    override fun getLayoutRes(): Int = LayoutRes.fragment_sms_anti_phishing_explanation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SmsAntiPhishingExplanationComponentProvider).component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, vmFactory).get(SmsAntiPhishingExplanationViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ViewPager2>(ViewIds.sms_anti_phishing_explanation_pager).adapter =
            SmsAntiPhishingExplanationAdapter(PAGES)
        val enableButton = view.findViewById<Button>(ViewIds.sms_anti_phishing_explanation_enable_btn)
        enableButton.setOnClickListener { viewModel.onEnableClicked() }
        view.findViewById<View>(ViewIds.sms_anti_phishing_explanation_close_btn)
            .setOnClickListener { viewModel.onCloseClicked() }
        viewModel.premium.observe(viewLifecycleOwner, Observer { premium ->
            enableButton.setText(
                if (premium == true) StringIds.sms_anti_phishing_explanation_enable_btn
                else StringIds.sms_anti_phishing_explanation_buy_btn
            )
        })
    }

    companion object companion {
        private const val MODE = "sms_anti_phishing_explanation_mode"

        private val PAGES = listOf(
            SmsAntiPhishingExplanationPagerItem(
                DrawableIds.sms_anti_phishing_explanation_image_1,
                StringIds.sms_anti_phishing_explanation_title_1,
                StringIds.sms_anti_phishing_explanation_text_1
            ),
            SmsAntiPhishingExplanationPagerItem(
                DrawableIds.sms_anti_phishing_explanation_image_2,
                StringIds.sms_anti_phishing_explanation_title_2,
                StringIds.sms_anti_phishing_explanation_text_2
            )
        )

        fun newInstance(mode: SmsAntiPhishingExplanationMode): SmsAntiPhishingExplanationFragment =
            SmsAntiPhishingExplanationFragment().apply { arguments = bundleOf(MODE to mode) }
    }
}
