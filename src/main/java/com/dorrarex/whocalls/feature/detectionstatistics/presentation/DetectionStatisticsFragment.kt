/*
 * Shows a dialog with detection counts for three categories (yellow, spam, fraud) as a rounded
 * chart and per-category rows, plus a rate-us flow. `newInstance` packs the counts into the
 * fragment arguments. `onCreateDialog` inflates the layout and calls `setupView`, which injects
 * dependencies, reads the counts back, fills the views and wires the buttons to the view model.
 * The view model's `count` drives the title, and button actions either swap to the rate-us panel,
 * dismiss, or replace this dialog with a support alert. Value widths are equalized once layout has
 * run.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.view.base.ViewModelFactory
import com.dorrarex.whocalls.core.widget.roundedchart.RoundedChart
import com.dorrarex.whocalls.core.widget.roundedchart.RoundedChartEntry
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatistics
import com.dorrarex.whocalls.feature.main.MainComponentProvider
import javax.inject.Inject
import unnamed.ColorRes2
import unnamed.LayoutRes
import unnamed.PluralsUtils
import unnamed.StringIds
import unnamed.TrialStrings
import unnamed.ViewIds

class DetectionStatisticsFragment : DialogFragment() {
    /**
     * Set by the `inject` call in `setupView`; it must be assigned before the `ViewModelProvider`
     * call there reads it.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    private lateinit var viewModel: DetectionStatisticsViewModel
    /**
     * Assigned in `onCreateDialog` before `setupView` runs; every later view lookup goes through
     * it.
     */
    private lateinit var rootView: View

    companion object {
        fun newInstance(statistics: DetectionStatistics): DetectionStatisticsFragment {
            return DetectionStatisticsFragment().apply {
                arguments = statistics.toBundle()
            }
        }

        /**
         * Keys must match those read in `readStatistics`, or the counts come back as defaults.
         */
        private fun DetectionStatistics.toBundle(): Bundle {
            return bundleOf(
                "yellow" to yellow,
                "spam" to spam,
                "fraud" to fraud
            )
        }

        /**
         * `Bundle.getInt` returns 0 for an absent key, so a missing count shows as 0 and its row
         * is hidden.
         */
        private fun Bundle.readStatistics(): DetectionStatistics {
            return DetectionStatistics(
                yellow = getInt("yellow"),
                spam = getInt("spam"),
                fraud = getInt("fraud")
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No parent is given because the `AlertDialog` hosts the view through `setView`.
        rootView =
            LayoutInflater.from(requireContext()).inflate(unnamed.LayoutRes.dialog_detection_statistics, null, false)
        setupView(rootView, savedInstanceState)

        return AlertDialog.Builder(requireContext())
            .setView(rootView)
            .create()
    }

    private fun setupView(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainComponentProvider).mainComponent.inject(this)

        // Needs `factory`, so it must come after injection; the view model also observes this
        // fragment's lifecycle.
        viewModel = ViewModelProvider(this, factory).get(DetectionStatisticsViewModel::class.java)
        lifecycle.addObserver(viewModel)

        // The title is a plural string chosen by the latest count the view model emits.
        viewModel.count.observe(this, {
            rootView.findViewById<TextView>(ViewIds.detection_statistics_title).text =
                PluralsUtils.getQuantityString2(requireContext(), unnamed.TrialStrings.detection_stat_title, it)
        })

        // Throws `IllegalStateException` if the fragment was created without `newInstance`.
        val statistics = (arguments ?: error("DetectionStatisticsFragment: empty data passed to arguments"))
            .readStatistics()

        // The chart gets entries in yellow, spam, fraud order, each paired with its resolved
        // color.
        val entries = listOf(
            RoundedChartEntry(
                statistics.yellow,
                ContextCompat.getColor(requireContext(), unnamed.ColorRes2.detection_statistics_yellow_color)
            ),
            RoundedChartEntry(
                statistics.spam,
                ContextCompat.getColor(requireContext(), unnamed.ColorRes2.detection_statistics_spam_color)
            ),
            RoundedChartEntry(
                statistics.fraud,
                ContextCompat.getColor(requireContext(), unnamed.ColorRes2.detection_statistics_fraud_color)
            )
        )
        rootView.findViewById<RoundedChart>(ViewIds.detection_statistics_chart).setup(entries)

        rootView.findViewById<TextView>(ViewIds.detection_statistics_yellow_value).text =
            statistics.yellow.toString()
        rootView.findViewById<TextView>(ViewIds.detection_statistics_spam_value).text = statistics.spam.toString()
        rootView.findViewById<TextView>(ViewIds.detection_statistics_fraud_value).text = statistics.fraud.toString()

        // A row is hidden when its count is 0. For example, with spam = 0 only the yellow and
        // fraud rows show, while the chart still receives a 0 entry for spam.
        rootView.findViewById<View>(ViewIds.detection_statistics_yellow_layout).isVisible = statistics.yellow != 0
        rootView.findViewById<View>(ViewIds.detection_statistics_spam_layout).isVisible = statistics.spam != 0
        rootView.findViewById<View>(ViewIds.detection_statistics_fraud_layout).isVisible = statistics.fraud != 0

        // `INVISIBLE` rather than `GONE` keeps the panel's space in the layout while it is hidden
        // until `openRateUs` reveals it.
        rootView.findViewById<View>(ViewIds.detection_statistics_rate_us_layout).visibility = View.INVISIBLE

        // Clips each button's drawing to its outline shape.
        rootView.findViewById<View>(ViewIds.detection_statistics_rate_us_like).clipToOutline = true
        rootView.findViewById<View>(ViewIds.detection_statistics_rate_us_dislike).clipToOutline = true

        // The dislike path records a "later" choice, then replaces this dialog with the support
        // alert.
        rootView.findViewById<AppCompatImageButton>(ViewIds.detection_statistics_rate_us_dislike)
            .setOnClickListener {
                viewModel.onRateUsLater()
                showRateUsDialog()
            }
        rootView.findViewById<AppCompatImageButton>(ViewIds.detection_statistics_rate_us_like).setOnClickListener {
            viewModel.onRateUsClicked()
            close()
        }
        rootView.findViewById<Button>(ViewIds.detection_statistics_rate_btn).setOnClickListener {
            // The view model picks one callback. Either the rate-us panel opens in place, or the
            // dialog closes.
            viewModel.runIfRateUsAvailable(::openRateUs, ::close)
        }
        rootView.findViewById<Button>(ViewIds.detection_statistics_rate_us_later).setOnClickListener {
            viewModel.markRateUsShown()
            close()
        }
        rootView.findViewById<ImageButton>(ViewIds.detection_statistics_rate_us_close).setOnClickListener {
            viewModel.markRateUsShown()
            close()
        }

        // Widths are known only after layout, so align them once the view has been laid out
        rootView.doOnLayout {
            alignValueWidths()
        }
    }

    /**
     * Swaps panels inside the same dialog instead of opening a new one.
     */
    private fun openRateUs() {
        rootView.findViewById<View>(ViewIds.detection_statistics_layout).visibility = View.INVISIBLE
        rootView.findViewById<View>(ViewIds.detection_statistics_rate_us_layout).visibility = View.VISIBLE
    }

    private fun close() {
        dismiss()
    }

    /**
     * This dialog is dismissed first. The follow-up alert's positive button asks the view model to
     * contact support, and its negative button only closes the alert.
     */
    private fun showRateUsDialog() {
        dismiss()
        AlertDialog.Builder(requireContext()).apply {
            setTitle(StringIds.detection_rate_us_dialog_title)
            setMessage(StringIds.detection_rate_us_dialog_message)
            setPositiveButton(StringIds.detection_rate_us_dialog_positive) { _, _ ->
                viewModel.contactSupport()
            }
            setNegativeButton(StringIds.detection_rate_us_dialog_negative, DismissClickListener)
        }.create().show()
    }

    private fun alignValueWidths() {
        val yellow = rootView.findViewById<TextView>(ViewIds.detection_statistics_yellow_value)
        val spam = rootView.findViewById<TextView>(ViewIds.detection_statistics_spam_value)
        val fraud = rootView.findViewById<TextView>(ViewIds.detection_statistics_fraud_value)

        // For example, widths 40, 56 and 32 px set all three to 56. Hidden rows are gone and
        // measure 0, so they do not raise the maximum.
        val maxWidth = listOf(yellow, spam, fraud).maxOf { it.width }
        arrayOf(yellow, spam, fraud).forEach { it.width = maxWidth }
    }

    /**
     * A stateless singleton that closes whichever dialog it is attached to.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
