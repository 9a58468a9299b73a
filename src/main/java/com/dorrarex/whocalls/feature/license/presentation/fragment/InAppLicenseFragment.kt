/*
 * Draws the in-app store purchase state of the license screen on top of BaseLicenseFragment.
 * renderState sends InAppPurchaseState to bindInAppPurchase and hands everything else to the base
 * class. bindInAppPurchase fills the monthly and yearly cards with prices shaped by PriceCutter,
 * works out the yearly saving in percent, and marks the selected card. It then calls
 * bindRestorePeriod, which picks the subscribe button text and disclaimer in this order: active
 * license first, then a trial offer, then plain purchase. showError and showLoading hide both
 * disclaimers and let applyStateConstraints set the remaining visibility.
 */
package com.dorrarex.whocalls.feature.license.presentation.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.button.MaterialButton
import com.dorrarex.whocalls.feature.license.CutMode
import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo
import com.dorrarex.whocalls.feature.license.presentation.LicenseViewState
import com.dorrarex.whocalls.feature.license.presentation.SelectedPeriod
import com.dorrarex.whocalls.feature.license.widget.LicensePeriodView

import unnamed.PluralsUtils
import unnamed.StringIds
import unnamed.ToolbarHelper
import unnamed.TrialStrings
import unnamed.ViewIds

class InAppLicenseFragment : BaseLicenseFragment() {

    /**
     * When canSkip is true, the button shows the generic text uppercased in the provider's locale.
     * Otherwise it shows the period text with the price filled in. The disclaimer receives the
     * unformatted template with line breaks turned into sentence breaks, and setupDisclaimer fills
     * in the placeholder.
     */
    private fun setSubscribeButton(mainButtonText: String, stringId: Int, period: String, canSkip: Boolean) {
        requireView().findViewById<MaterialButton>(ViewIds.btn_subscribe).text = if (canSkip) mainButtonText.toUpperCase(localeProvider.locale) else getString(stringId, period)
        setupDisclaimer(getString(stringId).replace("\n", ". "), period, canSkip)
    }

    private fun bindInAppPurchase(state: LicenseViewState.InAppPurchaseState) {
        ToolbarHelper.setupToolbar(this, requireView().findViewById<Toolbar>(ViewIds.toolbar), 0, !state.canSkip)
        requireView().findViewById<Button>(ViewIds.btn_skip).visibility = if (state.canSkip) View.VISIBLE else View.GONE
        val monthlyInfo = state.monthlyInfo
        val yearlyInfo = state.yearlyInfo
        val discountInfo = state.yearlyDiscountInfo
        // A non-null discount offer makes the yearly card select YEARLY_DISCOUNT instead of
        // YEARLY, and it changes how prices are cut.
        val isWithDiscount = discountInfo != null
        requireView().findViewById<LicensePeriodView>(ViewIds.yearly).setOnClickListener {
            val period = if (isWithDiscount) SelectedPeriod.YEARLY_DISCOUNT else SelectedPeriod.YEARLY
            viewModel.selectPeriod(period)
        }
        requireView().findViewById<LicensePeriodView>(ViewIds.monthly).setOnClickListener {
            viewModel.selectPeriod(SelectedPeriod.MONTHLY)
        }

        val monthlyPriceMicros = monthlyInfo.priceAmountMicros
        // The saving is measured against the introductory yearly amount when the discount offer
        // has one, and against the regular yearly price otherwise.
        val yearlyPriceMicros = if (discountInfo?.introductoryPrice != null) {
            discountInfo.introductoryPriceAmount
        } else yearlyInfo.priceAmountMicros

        val cutMode = if (isWithDiscount) CutMode.REPLACE_BY_SYMBOL else CutMode.NO_CUT

        requireView().findViewById<LicensePeriodView>(ViewIds.monthly).showPrices(
            priceCutter.cut(monthlyInfo.price, cutMode)
        )
        // For example, monthly 5,000,000 micros and yearly 30,000,000: 30,000,000 / 12 =
        // 2,500,000, giving a ratio of 0.5, so the saving is (1 - 0.5) * 100 = 50 percent. toInt
        // truncates toward zero, and a yearly price above twelve months gives a negative value.
        val basePercentsDiff = ((1 - (yearlyPriceMicros / 12 / monthlyPriceMicros.toDouble())) * 100).toInt()
        requireView().findViewById<LicensePeriodView>(ViewIds.yearly).setDiscount(basePercentsDiff)

        if (isWithDiscount) {
            // The yearly card gets three strings: the regular price cut in REMOVE mode, then the
            // introductory and regular prices cut in REPLACE_BY_SYMBOL mode.
            requireView().findViewById<LicensePeriodView>(ViewIds.yearly).showPrices(
                priceCutter.cut(discountInfo?.price, CutMode.REMOVE),
                priceCutter.cut(discountInfo?.introductoryPrice, CutMode.REPLACE_BY_SYMBOL),
                priceCutter.cut(discountInfo?.price, CutMode.REPLACE_BY_SYMBOL)
            )

            // The discount is shown only when both prices share a currency
            val percentDiff = if (priceCutter.extractCurrency(discountInfo?.price) == priceCutter.extractCurrency(discountInfo?.introductoryPrice)) {
                basePercentsDiff
            } else 0

            // Replaces the value set earlier from basePercentsDiff. It is 0 when the two prices
            // use different currencies.
            requireView().findViewById<LicensePeriodView>(ViewIds.yearly).setDiscount(percentDiff)

            // Both cards switch to compact text whenever the yearly card shows the discount
            // layout.
            requireView().findViewById<LicensePeriodView>(ViewIds.monthly).setCompactTextSizes()
            requireView().findViewById<LicensePeriodView>(ViewIds.yearly).setCompactTextSizes()
        } else {
            requireView().findViewById<LicensePeriodView>(ViewIds.yearly).showPrices(
                priceCutter.cut(yearlyInfo.price, CutMode.NO_CUT)
            )
        }

        requireView().findViewById<LicensePeriodView>(ViewIds.monthly).setChecked(
            state.selectedPeriod == SelectedPeriod.MONTHLY
        )
        requireView().findViewById<LicensePeriodView>(ViewIds.yearly).setChecked(
            state.selectedPeriod == SelectedPeriod.YEARLY || state.selectedPeriod == SelectedPeriod.YEARLY_DISCOUNT
        )

        // The when covers every SelectedPeriod. YEARLY_DISCOUNT relies on discountInfo being
        // non-null, which holds when this screen's yearly card chose that period.
        when (state.selectedPeriod) {
            SelectedPeriod.MONTHLY -> bindRestorePeriod(monthlyInfo, state.selectedPeriod, isWithDiscount)
            SelectedPeriod.YEARLY -> bindRestorePeriod(yearlyInfo, state.selectedPeriod, isWithDiscount)
            SelectedPeriod.YEARLY_DISCOUNT -> bindRestorePeriod(discountInfo!!, state.selectedPeriod, isWithDiscount)
        }

        applyStateConstraints(state)
        // This runs after applyStateConstraints so that applyTo cannot undo it. GONE also frees
        // the space that INVISIBLE would have kept.
        requireView().findViewById<Button>(ViewIds.activation_code_btn).visibility = View.GONE
    }

    /**
     * The button always shows the price-filled text, whatever canSkip is. canSkip only decides
     * which disclaimer view is shown.
     */
    private fun bindSubscribeButton(stringId: Int, period: String, canSkip: Boolean) {
        requireView().findViewById<MaterialButton>(ViewIds.btn_subscribe).text = getString(stringId, period)
        setupDisclaimer(getString(stringId).replace("\n", ". "), period, canSkip)
    }

    /**
     * A null trialDays counts as 0 days in the plural lookup. The button has two lines: the free
     * period first, then either the generic subscribe text (when canSkip is true) or the price
     * text. The free period also becomes the disclaimer's first sentence.
     */
    private fun bindFirstTimeTrial(
        info: PurchaseInfo,
        stringId: Int,
        period: String,
        mainButtonText: String,
        canSkip: Boolean
    ) {
        val freePeriod = PluralsUtils.getQuantityString2(requireContext(), TrialStrings.license_purchase_btn_first_time_trial, info.trialDays?.toInt() ?: 0)
        val purchaseButtonText = getString(stringId, period)
        val disclaimer = getString(stringId)
        requireView().findViewById<MaterialButton>(ViewIds.btn_subscribe).text = if (canSkip) "$freePeriod\n$mainButtonText" else "$freePeriod\n$purchaseButtonText"
        setupDisclaimer("$freePeriod. $disclaimer", period, canSkip)
    }

    /**
     * YEARLY_DISCOUNT reuses the yearly strings in all three tables. An active license wins over a
     * trial, and a trial wins over a plain purchase.
     */
    private fun bindRestorePeriod(info: PurchaseInfo, period: SelectedPeriod, canSkip: Boolean) {

        val existingTitle = when (period) {
            SelectedPeriod.MONTHLY -> StringIds.license_purchase_btn_restore_monthly
            SelectedPeriod.YEARLY -> StringIds.license_purchase_btn_restore_yearly
            SelectedPeriod.YEARLY_DISCOUNT -> StringIds.license_purchase_btn_restore_yearly
        }

        val trialTitle = when (period) {
            SelectedPeriod.MONTHLY -> StringIds.license_purchase_btn_first_time_price_monthly
            SelectedPeriod.YEARLY -> StringIds.license_purchase_btn_first_time_price_yearly
            SelectedPeriod.YEARLY_DISCOUNT -> StringIds.license_purchase_btn_first_time_price_yearly
        }

        val nonExistingTitle = when (period) {
            SelectedPeriod.MONTHLY -> StringIds.license_purchase_btn_monthly
            SelectedPeriod.YEARLY -> StringIds.license_purchase_btn_yearly
            SelectedPeriod.YEARLY_DISCOUNT -> StringIds.license_purchase_btn_yearly
        }

        val subscribe = getString(StringIds.license_purchase_btn_subscribe)
        // The price is passed uncut. It fills the placeholder in each chosen template.
        val cutPrice = priceCutter.cut(info.price, CutMode.NO_CUT)

        if (info.isLicenseActive) {
            bindSubscribeButton(existingTitle, cutPrice, canSkip)
        } else if (info.trialDays != null) {
            bindFirstTimeTrial(info, trialTitle, cutPrice, subscribe, canSkip)
        } else {
            setSubscribeButton(subscribe, nonExistingTitle, cutPrice, canSkip)
        }
    }

    /**
     * The error group is shown through applyStateConstraints. The skip button shows only when the
     * error state allows skipping.
     */
    override fun showError(state: LicenseViewState.ErrorState) {
        ToolbarHelper.setupToolbar(this, requireView().findViewById<Toolbar>(ViewIds.toolbar), 0, !state.canSkip)
        requireView().findViewById<TextView>(ViewIds.license_disclaimer_introductory).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.license_disclaimer_regular).visibility = View.GONE
        requireView().findViewById<Button>(ViewIds.btn_skip).visibility = if (state.canSkip) View.VISIBLE else View.GONE
        applyStateConstraints(state)
        requireView().findViewById<TextView>(ViewIds.retry_text).setText(StringIds.license_retry)
    }

    /**
     * Unlike the error state, loading always hides the skip button.
     */
    override fun showLoading() {
        requireView().findViewById<TextView>(ViewIds.license_disclaimer_introductory).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.license_disclaimer_regular).visibility = View.GONE
        requireView().findViewById<Button>(ViewIds.btn_skip).visibility = View.GONE
        applyStateConstraints(LicenseViewState.LoadingState)
    }

    /**
     * Only InAppPurchaseState is drawn here. Loading, error and any other state go to the base
     * implementation.
     */
    override fun renderState(state: LicenseViewState) {
        if (state is LicenseViewState.InAppPurchaseState) {
            bindInAppPurchase(state)
        } else super.renderState(state)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
