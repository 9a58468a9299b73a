/*
 * Shows the licence agreement step: the next button reports completion to the controller and then
 * logs the screen to analytics, and tapping the description opens the agreement listing through
 * the router.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorrarex.whocalls.feature.analytics.Analytics
import javax.inject.Inject
import unnamed.ColorRes
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class FrwEulaFragment : FrwBaseFragment() {

    @Inject
    lateinit var analytics: Analytics

    override fun injectDependencies() {
        // Injects only from the wizard component, so the host must implement
        // FrwScreensComponentProvider.
        screensComponent.inject(this)
    }

    override fun getLayoutRes(): Int = LayoutRes.layout_frw
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(ViewIds.btn_next)
            .setOnClickListener { acceptEula() }

        requireView().findViewById<TextView>(ViewIds.txt_logo)
            .setText(StringIds.frw_eula_logo)

        requireView().findViewById<TextView>(ViewIds.txt_description).apply {
            val clickable = getString(StringIds.frw_license_description_clickable)
            val description = getString(StringIds.frw_license_description, clickable)
            // The colour span covers the first occurrence of the clickable text inside the
            // formatted description.
            val startIndex = description.indexOf(clickable)
            val endIndex = startIndex + clickable.length
            val color = ContextCompat.getColor(appCompatActivity, ColorRes.kwca_base_green)
            val span = SpannableString(description).apply {
                setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The clickable span covers the last clickable.length characters; with a
                // description of length 40 and clickable text of length 10 it spans 30 to 40.
                setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            // Keeps the linked text coloured but not underlined.
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                            // not processed, see onClick below
                        }
                    },
                    description.length - clickable.length,
                    description.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Lets the TextView deliver touches to the span; the transparent highlight hides the
            // pressed background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = span

            // The whole TextView, not the span, triggers navigation to the listing.
            setOnClickListener { openEulaListing() }
        }
    }

    private fun acceptEula() {
        controller.onAgreementsCompleted()
        // Runs after the controller call, tagged with the wizard screen name.
        analytics.onActivityTracked(appCompatActivity, "FirstRunWizardLicenseAgreement")
    }

    private fun openEulaListing() {
        router.navigateTo("screen.eula.listing", false, true)
    }
}
