/*
 * Shows a license explanation inside a toolbar screen. It reads LicenseExplanationData from its
 * arguments, formats the string resource with the link URL, and turns newlines into HTML breaks.
 * It then renders the result as HTML with tappable links. Dependencies are injected in onAttach,
 * before the view exists.
 */
package com.dorrarex.whocalls.feature.license.explanation

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.view.base.BaseFragment
import javax.inject.Inject
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ToolbarHelper
import unnamed.ViewIds

class LicenseExplanationFragment : BaseFragment() {

    companion object {

        private const val KEY_EXPLANATION_DATA = "KEY_EXPLANATION_DATA"

        /**
         * Data goes into arguments rather than a field, so it survives the framework re-creating
         * the fragment.
         */
        fun newInstance(data: LicenseExplanationData) = LicenseExplanationFragment().apply {
            arguments = bundleOf(KEY_EXPLANATION_DATA to data)
        }
    }

    override fun getLayoutRes() = LayoutIds.layout_license_agreement

    @Inject
    lateinit var browser: Browser

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ToolbarHelper.setupToolbar(
            this,
            requireView().findViewById<Toolbar>(ViewIds.toolbar),
            StringIds.license_agreement_toolbar,
            true
        )
        // Missing arguments throw IllegalStateException, so fragments must come from newInstance.
        val explanationData = arguments?.getParcelable<LicenseExplanationData>(KEY_EXPLANATION_DATA)
            ?: error("no explanation data, pls use newInstance method for create fragment")
        val explanationStringRes = explanationData.explanationStringRes
        val linkUrl = explanationData.linkUrl
        // LinkMovementMethod makes links produced by Html.fromHtml respond to taps.
        requireView().findViewById<TextView>(ViewIds.license_agreement_text).movementMethod =
            LinkMovementMethod.getInstance()
        // linkUrl fills the resource's format argument. A null linkUrl is printed as "null". Raw
        // newlines would collapse in HTML, so "Line1\nLine2" becomes "Line1<br>Line2".
        val text = "${getString(explanationStringRes, linkUrl)}".replace("\n", "<br>")
        // These flag constants exist only from API 24. Older devices use the single-argument
        // overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            requireView().findViewById<TextView>(ViewIds.license_agreement_text).text =
                Html.fromHtml(
                    text,
                    Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
                    or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                    or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                )
        } else {
            requireView().findViewById<TextView>(ViewIds.license_agreement_text).text =
                Html.fromHtml(text)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach sets browser before onViewCreated can run.
        Injector.getAppComponent().plusLicenseExplanationComponent().inject(this)
    }
}
