/*
 * Screen where the user types a phone number and checks it, with ad banners in a pager or a single
 * aggressive banner. In onViewCreated it injects dependencies, gets CheckingNumberViewModel, wires
 * clicks and text edits to it, and observes its LiveData to show banners, progress, button states
 * and verdict dialogs. The view model is also registered as an observer of the fragment's
 * lifecycle.
 */
package com.dorrarex.whocalls.feature.checking.view

import timber.log.Timber
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId
import com.dorrarex.whocalls.feature.ads.aggressive.banner.view.AggressiveBannerView
import com.dorrarex.whocalls.feature.checking.AdsAction
import com.dorrarex.whocalls.feature.checking.CheckingNumberViewModel
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor
import com.dorrarex.whocalls.feature.validation.PhoneNumberFormattingWatcher
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class CheckingNumberFragment : BaseFragment() {

    /**
     * factory, platform and discountInteractor are filled by the inject call in onViewCreated;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory
    lateinit var platform: Platform
    private lateinit var vm: CheckingNumberViewModel
    lateinit var discountInteractor: DiscountInteractor

    private val layoutId = LayoutRes.layout_check_number

    override fun onStart() {
        super.onStart()
        // Assigning the field its own text goes through setText, which fires the text watchers
        // added in onViewCreated again, so the formatter and vm.onPhoneNumberChanged see the
        // current number each time the fragment starts.
        requireView().findViewById<AppCompatEditText>(ViewIds.check_number_edit).text =
            requireView().findViewById<AppCompatEditText>(ViewIds.check_number_edit).text
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the ViewModelProvider call below, which needs the injected
        // factory.
        Injector.appComponent.provideCheckingNumberComponent().inject(this)

        vm = ViewModelProvider(
            this,
            factory
        ).get(CheckingNumberViewModel::class.java)

        requireView().findViewById<WrapContentHeightViewPager>(ViewIds.check_number_banner_view_pager)
            .apply {
                // The pager starts with an empty adapter so it has one before the indicator
                // attaches; showAdBanners replaces it once the view model publishes banners.
                adapter = AdBannerPagerAdapter(emptyList())
            }
        requireView().findViewById<CircleViewPagerIndicator>(ViewIds.check_number_banner_view_pager_indicator)
            .attachViewPager(requireView().findViewById(ViewIds.check_number_banner_view_pager))
        requireView().findViewById<WrapContentHeightViewPager>(ViewIds.check_number_banner_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Reports each newly selected page position to the view model.
                    vm.trackAdBannerClick(position)
                }

            })

        requireView().findViewById<AggressiveBannerView>(ViewIds.check_number_aggressive_ads_root)
            .setOnClickListener {
                vm.onAggressiveBannerClicked()
            }

        // Both banner observers can run; showAdBanners shows the pager and hides the aggressive
        // banner, while showAggressiveBanner with any id but NONE does the reverse, so the last
        // update decides which one is visible.
        vm.adBanners.observe(
            viewLifecycleOwner,
            Observer<List<AdsAction>> { list -> showAdBanners(list) })

        vm.aggressiveAdsBanner.observe(viewLifecycleOwner, Observer<AggressiveAdsBannerId> { banner ->
            showAggressiveBanner(
                banner
            )
        })

        vm.verdictDialog.observe(viewLifecycleOwner, Observer<Int?> { dialog ->
            if (dialog != null) {
                val dialogBuilder = AlertDialog.Builder(
                    requireContext()
                )

                // Every dialog gets this cancel button, which only dismisses it.
                dialogBuilder.setNegativeButton(
                    StringIds.check_number_dialog_cancel_btn,
                    DismissClickListener
                )

                if (dialog == 1) {
                    dialogBuilder.setTitle(StringIds.check_number_verdict_title_no_internet_connection)
                    dialogBuilder.setMessage(StringIds.check_number_verdict_description_no_internet_connection)
                } else if (dialog == 2) {
                    dialogBuilder.setTitle(StringIds.check_number_verdict_title_unknown)
                    dialogBuilder.setMessage(StringIds.check_number_verdict_description_unknown)

                    dialogBuilder.setPositiveButton(
                        StringIds.check_number_dialog_spam_btn,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                                vm.openNumberInfo()
                            }
                        })
                }

                // A new dialog is built and shown for each non-null value the observer receives.
                dialogBuilder.show()
            }
        })

        // The two views are set from explicit comparisons: false shows the button, true shows the
        // progress bar, and null hides both.
        vm.checkingInProgress.observe(viewLifecycleOwner, Observer<Boolean?> { inProgress ->
            requireView().findViewById<Button>(ViewIds.check_number_check_btn)
                .visibility = if (inProgress == false) View.VISIBLE else View.GONE
            requireView().findViewById<ProgressBar>(
                ViewIds.check_number_progress
            ).visibility =
                if (inProgress == true) View.VISIBLE else View.GONE
        })

        // Null counts as false here and in the check-button observer below, hiding the clear
        // button or disabling the check button.
        vm.isClearBtnAvailable.observe(viewLifecycleOwner, Observer<Boolean?> { isClearBtnAvailable ->
            requireView().findViewById<ImageButton>(
                ViewIds.check_number_edit_clear_btn
            ).visibility =
                if (isClearBtnAvailable == true) View.VISIBLE else View.GONE
        })

        vm.isCheckBtnAvailable.observe(viewLifecycleOwner, Observer<Boolean?> { isCheckBtnAvailable ->
            requireView().findViewById<Button>(ViewIds.check_number_check_btn)
                .isEnabled = isCheckBtnAvailable == true
        })

        requireView().findViewById<Button>(
            ViewIds.check_number_check_btn
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                vm.checkNumber()
            }
        })

        requireView().findViewById<ImageButton>(
            ViewIds.check_number_edit_clear_btn
        ).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing goes through setText, so both text watchers below run and the view
                // model receives an empty string.
                requireView().findViewById<AppCompatEditText>(ViewIds.check_number_edit)
                    .setText("")
            }
        })

        requireView().findViewById<AppCompatEditText>(
            ViewIds.check_number_edit
        ).apply {
            // Registered before the view model's watcher, so within each change it is notified
            // first.
            addTextChangedListener(
                PhoneNumberFormattingWatcher(
                    platform
                )
            )
        }

        requireView().findViewById<AppCompatEditText>(
            ViewIds.check_number_edit
        ).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is sent as an empty string; this runs on every change to the
                // text.
                vm.onPhoneNumberChanged(s?.toString() ?: "")
            }
        })

        // Added last, after all observers and listeners are in place; it is tied to the fragment's
        // lifecycle, not viewLifecycleOwner.
        lifecycle.addObserver(vm)
    }

    private fun showAggressiveBanner(id: AggressiveAdsBannerId) {
        // NONE hides only the aggressive banner and leaves the pager and indicator as they were;
        // any other id hides both and shows the aggressive banner for that id.
        if (id == AggressiveAdsBannerId.NONE) {
            requireView().findViewById<AggressiveBannerView>(ViewIds.check_number_aggressive_ads_root).visibility =
                View.GONE
        } else {
            requireView().findViewById<WrapContentHeightViewPager>(ViewIds.check_number_banner_view_pager).visibility =
                View.GONE
            requireView().findViewById<CircleViewPagerIndicator>(ViewIds.check_number_banner_view_pager_indicator).visibility =
                View.GONE
            requireView().findViewById<AggressiveBannerView>(ViewIds.check_number_aggressive_ads_root).visibility =
                View.VISIBLE
            requireView().findViewById<AggressiveBannerView>(ViewIds.check_number_aggressive_ads_root)
                .setBanner(id)
        }
    }

    private fun showAdBanners(list: List<AdsAction>) {
        Timber.tag("CheckingNumberPage").i("Ads updated, size = %d", list.size)
        requireView().findViewById<WrapContentHeightViewPager>(ViewIds.check_number_banner_view_pager)
            .apply {
                // A new adapter is made for every list, so the pager rebuilds all pages;
                // isTrialAvailable is read once here and fixes this adapter's premium button text.
                adapter =
                    AdBannerPagerAdapter(
                        list, vm.isTrialAvailable()
                    )
            }
        // The indicator shows only with two or more banners; invalidate then redraws it.
        requireView().findViewById<CircleViewPagerIndicator>(ViewIds.check_number_banner_view_pager_indicator).visibility =
            if (list.size > 1) View.VISIBLE else View.GONE
        requireView().findViewById<CircleViewPagerIndicator>(ViewIds.check_number_banner_view_pager_indicator)
            .invalidate()

        requireView().findViewById<AggressiveBannerView>(ViewIds.check_number_aggressive_ads_root).visibility =
            View.GONE
        requireView().findViewById<WrapContentHeightViewPager>(ViewIds.check_number_banner_view_pager).visibility =
            View.VISIBLE
    }
}
