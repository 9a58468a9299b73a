/*
 * Shows and edits the incoming-call protection settings: two notification popup options, what to
 * do with spam calls, which call categories to block, and warning and premium banners. onAttach
 * injects the view model factory. onViewCreated builds the view model, subscribes to its state and
 * to three dialog events, and wires every click back to view model calls. Each state emission runs
 * renderState, which redraws all banners, subtitles, visibilities and the category list from that
 * one snapshot. Choices made in dialogs or category checkboxes go back to the view model's setter
 * methods, not into the views directly.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting
import com.dorrarex.whocalls.core.widget.appbar.setUpAppBar
import com.dorrarex.whocalls.core.widget.attention.AttentionBannerView
import com.dorrarex.whocalls.feature.settings.callsprotection.common.BasePopupSettingFragment
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider
import com.dorrarex.whocalls.feature.settings.main.view.TwoLineSettingView
import javax.inject.Inject
import unnamed.ColorRes
import unnamed.LayoutRes
import unnamed.StringIds
import unnamed.ViewIds

class IncomingCallsSettingsFragment : BasePopupSettingFragment() {

    /**
     * Filled by settingsComponent.inject in onAttach, so it is ready before onViewCreated builds
     * the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: IncomingCallsSettingsViewModel
    /**
     * Assigned in onViewCreated after the state observer is registered. Observers bound to
     * viewLifecycleOwner are only called once the view lifecycle reaches STARTED, so the adapter
     * exists before the first renderState.
     */
    private lateinit var categoriesAdapter: IncomingCallCategoriesAdapter

    override fun getLayoutRes(): Int = LayoutRes.layout_settings_incoming_calls

    override fun onAttach(context: Context) {
        // The host activity must implement SettingsComponentProvider; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        super.onAttach(context)
        (requireActivity() as SettingsComponentProvider).settingsComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()

        // Scoped to the fragment rather than its view, so the same view model instance survives
        // when the view is destroyed and recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)[IncomingCallsSettingsViewModel::class.java]

        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            renderState(state)
        })

        // Each of these event streams carries a state snapshot, and the dialog is built from it.
        // The popup choice can only be changed while contacts permission is granted.
        viewModel.changeIncomingCallsPopupSetting.observe(viewLifecycleOwner, Observer { state ->
            showPopupSettingDialog(
                titleResId = StringIds.incoming_calls_popup_incoming_calls_settings_dialog_title,
                setting = state.incomingCallsSetting,
                isChangeable = state.hasContactsPermission,
                onSelected = { newSetting -> viewModel.setIncomingCallSetting(newSetting) }
            )
        })

        viewModel.changeAfterCallsPopupSetting.observe(viewLifecycleOwner, Observer { state ->
            showPopupSettingDialog(
                titleResId = StringIds.incoming_calls_popup_after_calls_settings_dialog_title,
                setting = state.afterCallSetting,
                isChangeable = state.hasContactsPermission,
                onSelected = { newSetting -> viewModel.setAfterCallSetting(newSetting) }
            )
        })

        viewModel.changeSpamCallActionSetting.observe(viewLifecycleOwner, Observer { state ->
            showBlockSettingDialog(
                titleRes = StringIds.incoming_calls_block_settings_dialog_title,
                currentSetting = state.spamCallActionSetting,
                onSettingSelected = { setting -> viewModel.setSpamCallActionSetting(setting) }
            )
        })

        // The click handlers only notify the view model. Dialogs appear solely through the events
        // observed above.
        requireView().findViewById<TwoLineSettingView>(ViewIds.incoming_calls_incoming_notification_setting)
            .setOnClickListener {
                viewModel.openIncomingCallsPopupSettings()
            }

        requireView().findViewById<TwoLineSettingView>(ViewIds.incoming_calls_after_call_notification_setting)
            .setOnClickListener {
                viewModel.openAfterCallsPopupSettings()
            }

        requireView().findViewById<TwoLineSettingView>(ViewIds.incoming_calls_block_setting).setOnClickListener {
            viewModel.openSpamCallActionSettings()
        }

        requireView().findViewById<RecyclerView>(ViewIds.incoming_calls_block_settings_categories_recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter reports the checkbox value and the row's model, and only the model's
            // category is forwarded to the view model.
            categoriesAdapter = IncomingCallCategoriesAdapter { isSelected, model ->
                viewModel.setCategoryBlocked(model.category, isSelected)
            }
            adapter = categoriesAdapter
        }

        requireView().findViewById<CardView>(ViewIds.incoming_calls_premium_banner).setOnClickListener {
            viewModel.openLicensePurchasing()
        }

        // Registers the view model with the fragment's own lifecycle, not the view lifecycle.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Rebuilds the whole screen from one state. Views are looked up again on every call instead of
     * being cached.
     */
    private fun renderState(state: IncomingCallsSettingsState) {
        val attentionBanner = requireView().findViewById<AttentionBannerView>(ViewIds.incoming_calls_attention_banner)
        val attentionTextView =
            requireView().findViewById<TextView>(ViewIds.incoming_calls_overlay_attention_text)

        //render attention banner
        when {
            // The branches are ordered by priority, so only one warning shows at a time. For
            // example, with both overlay and contacts permission missing, only the overlay text
            // appears. Only the overlay case also shows the extra attention text view.
            !state.hasOverlayPermission -> {
                attentionBanner.isVisible = true
                attentionBanner.setOnClickListener {
                    viewModel.openAppSettings(requireActivity())
                }
                attentionBanner.setText(StringIds.calls_protection_attention_banner_overlay_text)
                attentionTextView.isVisible = true
            }
            !state.isCallBlockAvailable -> {
                attentionBanner.isVisible = true
                attentionBanner.setText(StringIds.calls_protection_attention_banner_block_not_available_text)
                attentionBanner.setOnClickListener {
                    viewModel.openProblemsPage()
                }
                attentionTextView.isGone = true
            }
            !state.hasContactsPermission -> {
                attentionBanner.isVisible = true
                attentionBanner.setText(StringIds.calls_protection_attention_banner_contacts_text)
                attentionBanner.setOnClickListener {
                    viewModel.requestPermissions(activity)
                }
                attentionTextView.isGone = true
            }
            else -> {
                // With all conditions satisfied, both the banner and the extra text are hidden.
                attentionBanner.isGone = true
                attentionTextView.isGone = true
            }
        }

        //render settings
        requireView().findViewById<TwoLineSettingView>(ViewIds.incoming_calls_incoming_notification_setting)
            .setSubtitle(toStringResId(state.incomingCallsSetting))
        requireView().findViewById<TwoLineSettingView>(ViewIds.incoming_calls_after_call_notification_setting)
            .setSubtitle(toStringResId(state.afterCallSetting))

        requireView().findViewById<TwoLineSettingView>(ViewIds.incoming_calls_block_setting)
            .setSubtitle(getBlockSettingSubtitleRes(state.spamCallActionSetting))
        // The block section title and its row are hidden entirely when call blocking is not
        // available on this device state.
        requireView().findViewById<TextView>(ViewIds.incoming_calls_block_section_title)
            .isVisible = state.isCallBlockAvailable
        requireView().findViewById<TwoLineSettingView>(ViewIds.incoming_calls_block_setting)
            .isVisible = state.isCallBlockAvailable
        updateBlockDescription(state)

        // The category header and list appear only in BLOCK_CATEGORIES mode. They are hidden in
        // NOTIFY or BLOCK_ALL even if categories are stored.
        val isBlockByCategoriesChecked =
            state.spamCallActionSetting == IncomingSpamCallActionSetting.BLOCK_CATEGORIES

        requireView().findViewById<LinearLayout>(ViewIds.incoming_calls_block_by_category_settings_header)
            .isVisible = isBlockByCategoriesChecked
        requireView().findViewById<RecyclerView>(ViewIds.incoming_calls_block_settings_categories_recycler)
            .isVisible = isBlockByCategoriesChecked

        // The premium banner, the spacer under it and the category subtitle are shown only when
        // blocking works but blocking by category is not available. For example,
        // isCallBlockAvailable=true with isBlockByCategoryAvailable=false shows them, while
        // isCallBlockAvailable=false hides them regardless.
        val isPremiumBannerVisible = !state.isBlockByCategoryAvailable && state.isCallBlockAvailable

        requireView().findViewById<CardView>(ViewIds.incoming_calls_premium_banner)
            .isVisible = isPremiumBannerVisible

        requireView().findViewById<View>(ViewIds.incoming_calls_empty_space_under_banner)
            .isVisible = isPremiumBannerVisible

        requireView().findViewById<TextView>(ViewIds.incoming_calls_block_by_category_settings_subtitle).isVisible =
            isPremiumBannerVisible

        updateCategories(state.blockedCategories, state.isBlockByCategoryAvailable)
    }

    /**
     * Note that hasBlockedCategories here only tests for MY_SPAM and is passed on as the hasMySpam
     * argument. isNotEmptyBlockedCategories becomes the hasBlockedCategories argument. Trace with
     * categories available, BLOCK_CATEGORIES and an empty set: visible=true, color red, text
     * premium_no_categories.
     */
    private fun updateBlockDescription(state: IncomingCallsSettingsState) {
        val blockSetting = state.spamCallActionSetting
        val isBlockByCategories = blockSetting == IncomingSpamCallActionSetting.BLOCK_CATEGORIES
        val hasBlockedCategories = state.blockedCategories.contains(IncomingCallCategoryToBlock.MY_SPAM)
        val isNotEmptyBlockedCategories = state.blockedCategories.isNotEmpty()
        val isDescriptionVisible =
            isDescriptionVisible(state.isBlockByCategoryAvailable, isBlockByCategories)
        val descriptionColor =
            getDescriptionColorRes(
                state.isBlockByCategoryAvailable,
                isBlockByCategories,
                hasBlockedCategories,
                isNotEmptyBlockedCategories
            )
        val descriptionText =
            getDescriptionRes(
                state.isBlockByCategoryAvailable,
                state.spamCallActionSetting,
                hasBlockedCategories,
                isNotEmptyBlockedCategories,
                isDescriptionVisible
            )
        val blockSettingDescription =
            requireView().findViewById<TextView>(ViewIds.incoming_calls_block_setting_description)

        blockSettingDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                descriptionColor
            )
        )
        // Text and color are set even when the description ends up hidden. getDescriptionRes still
        // returns a resource in those cases because isDescriptionVisible is false there.
        blockSettingDescription.setText(descriptionText)

        // Both conditions are needed: the description can qualify as visible while the whole block
        // section is hidden.
        blockSettingDescription.isVisible = isDescriptionVisible && state.isCallBlockAvailable
    }


    /**
     * Without category blocking, only MY_SPAM can stay checked or be toggled. For example,
     * {MY_SPAM, FRAUD} renders MY_SPAM checked and enabled, and FRAUD unchecked and disabled. Rows
     * follow enum declaration order.
     */
    private fun updateCategories(
        blockedCategories: Set<IncomingCallCategoryToBlock>,
        isBlockByCategoryAvailable: Boolean
    ) {
        var categoriesSet = blockedCategories
        if (!isBlockByCategoryAvailable) {
            // intersect keeps the receiver's set type, so contains stays a set lookup.
            categoriesSet = categoriesSet.intersect(listOf(IncomingCallCategoryToBlock.MY_SPAM))
        }
        val list = mutableListOf<CategoryToBlockModel>()
        for (category in IncomingCallCategoryToBlock.values()) {
            // getValue throws NoSuchElementException for any enum value missing from
            // categoryTitles, so every new category needs a title entry.
            list.add(
                CategoryToBlockModel(
                    category = category,
                    name = categoryTitles.getValue(category),
                    isChecked = categoriesSet.contains(category),
                    isEnabled = isBlockByCategoryAvailable || category == IncomingCallCategoryToBlock.MY_SPAM
                )
            )
        }
        categoriesAdapter.submitList(list)
    }

    /**
     * Builds a single-choice dialog with the current setting preselected.
     */
    private fun showBlockSettingDialog(
        titleRes: Int,
        currentSetting: IncomingSpamCallActionSetting,
        onSettingSelected: (IncomingSpamCallActionSetting) -> Unit
    ) {
        // The order of these three labels defines the indices 0 to 2 used below and in
        // SettingChoiceListener. All three must change together.
        val array = listOf(
            StringIds.incoming_calls_block_settings_dialog_notify,
            StringIds.incoming_calls_block_settings_dialog_block_all,
            StringIds.incoming_calls_block_settings_dialog_by_categories
        ).map { getString(it) }.toTypedArray()

        // Any setting outside these three throws before the dialog is built.
        val itemIndex: Int = when (currentSetting) {
            IncomingSpamCallActionSetting.NOTIFY -> 0
            IncomingSpamCallActionSetting.BLOCK_ALL -> 1
            IncomingSpamCallActionSetting.BLOCK_CATEGORIES -> 2
            else -> throw IllegalArgumentException("Unexpected IncomingSpamCallActionSettings value: ${currentSetting.name}")
        }

        val arrayAdapter = ArrayAdapter<String>(requireContext(), LayoutRes.item_calls_protection_setting, array)
        AlertDialog.Builder(requireContext())
            .setTitle(titleRes)
            .setSingleChoiceItems(arrayAdapter, itemIndex, SettingChoiceListener(onSettingSelected))
            .create()
            .show()
    }

    /**
     * Red flags a category mode that blocks nothing effective. In the free tier that means MY_SPAM
     * is not chosen; with categories available it means no category is chosen at all. Every other
     * combination uses the secondary text color.
     */
    private fun getDescriptionColorRes(
        isBlockByCategoryAvailable: Boolean,
        isBlockByCategories: Boolean,
        hasMySpam: Boolean,
        hasBlockedCategories: Boolean
    ) = when {
        !isBlockByCategoryAvailable && isBlockByCategories && !hasMySpam -> ColorRes.kwca_active_red
        isBlockByCategoryAvailable && isBlockByCategories && !hasBlockedCategories -> ColorRes.kwca_active_red
        else -> ColorRes.kwca_text_secondary
    }

    /**
     * Free-tier text depends only on BLOCK_CATEGORIES and MY_SPAM. The throw is hit only if the
     * description is visible outside category mode. Through updateBlockDescription that cannot
     * happen, because a free-tier description is visible only in category mode.
     */
    private fun getFreeDescriptionRes(
        settingsState: IncomingSpamCallActionSetting,
        hasMySpam: Boolean,
        isDescriptionVisible: Boolean
    ) = when {
        settingsState == IncomingSpamCallActionSetting.BLOCK_CATEGORIES && hasMySpam -> StringIds.incoming_calls_block_settings_description_free_ok
        settingsState == IncomingSpamCallActionSetting.BLOCK_CATEGORIES && !hasMySpam -> StringIds.incoming_calls_block_settings_description_free_no_categories
        // Reached only for a non-category setting with the description marked visible.
        isDescriptionVisible -> throw IllegalStateException("Unexpected settings state")
        else -> StringIds.incoming_calls_block_settings_description_free_ok
    }

    /**
     * All three known settings map to a text here, because in the premium tier the description is
     * always considered visible. The throw and the else branch apply only to other enum values.
     */
    private fun getPremiumDescriptionRes(
        settingsState: IncomingSpamCallActionSetting,
        hasBlockedCategories: Boolean,
        isDescriptionVisible: Boolean
    ) = when {
        settingsState == IncomingSpamCallActionSetting.BLOCK_CATEGORIES && hasBlockedCategories -> StringIds.incoming_calls_block_settings_description_premium_ok
        settingsState == IncomingSpamCallActionSetting.BLOCK_CATEGORIES && !hasBlockedCategories -> StringIds.incoming_calls_block_settings_description_premium_no_categories
        settingsState == IncomingSpamCallActionSetting.NOTIFY -> StringIds.incoming_calls_block_settings_description_premium_notify
        settingsState == IncomingSpamCallActionSetting.BLOCK_ALL -> StringIds.incoming_calls_block_settings_description_premium_block_all
        isDescriptionVisible -> throw IllegalStateException("Unexpected settings state")
        else -> StringIds.incoming_calls_block_settings_description_premium_ok
    }

    /**
     * The tier flag selects the text table. The free table uses hasMySpam and the premium table
     * uses hasBlockedCategories.
     */
    private fun getDescriptionRes(
        isBlockByCategoryAvailable: Boolean,
        settingsState: IncomingSpamCallActionSetting,
        hasMySpam: Boolean,
        hasBlockedCategories: Boolean,
        isDescriptionVisible: Boolean
    ) = if (isBlockByCategoryAvailable) {
        getPremiumDescriptionRes(settingsState, hasBlockedCategories, isDescriptionVisible)
    } else {
        getFreeDescriptionRes(settingsState, hasMySpam, isDescriptionVisible)
    }

    /**
     * Equivalent to isBlockByCategoryAvailable || isBlockByCategories. With categories available
     * the description shows for every setting; otherwise it shows only in category mode.
     */
    private fun isDescriptionVisible(isBlockByCategoryAvailable: Boolean, isBlockByCategories: Boolean) =
        (!isBlockByCategoryAvailable && isBlockByCategories) || isBlockByCategoryAvailable

    /**
     * Reuses the dialog's option labels as the row subtitle, so the row shows the same wording the
     * user picked.
     */
    private fun getBlockSettingSubtitleRes(blockSetting: IncomingSpamCallActionSetting) =
        when (blockSetting) {
            IncomingSpamCallActionSetting.NOTIFY -> StringIds.incoming_calls_block_settings_dialog_notify
            IncomingSpamCallActionSetting.BLOCK_ALL -> StringIds.incoming_calls_block_settings_dialog_block_all
            IncomingSpamCallActionSetting.BLOCK_CATEGORIES -> StringIds.incoming_calls_block_settings_dialog_by_categories
            else -> throw IllegalArgumentException("Unexpected IncomingSpamCallActionSettings value: ${blockSetting.name}")
        }

    /**
     * Commits the choice on the first tap: the setting is reported and the dialog is dismissed in
     * the same click.
     */
    private class SettingChoiceListener(
        private val onSettingSelected: (IncomingSpamCallActionSetting) -> Unit
    ) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            // The position is read from the dialog's list view rather than the click index
            // argument. This relies on the dialog being an androidx AlertDialog, which is what
            // showBlockSettingDialog creates.
            val selectedSetting =
                (di as AlertDialog).listView.checkedItemPosition
            // The mapping must mirror the label order in showBlockSettingDialog. Positions outside
            // 0 to 2, such as -1 when nothing is checked, throw.
            val blockSetting = when(selectedSetting) {
                0 -> IncomingSpamCallActionSetting.NOTIFY
                1 -> IncomingSpamCallActionSetting.BLOCK_ALL
                2 -> IncomingSpamCallActionSetting.BLOCK_CATEGORIES
                else -> throw IllegalStateException("Undefined index for IncomingSpamCallActionSettings")
            }
            onSettingSelected(blockSetting)
            di.dismiss()
        }
    }

    companion object {
        /**
         * Maps every category to its label. updateCategories looks up each enum value here with
         * getValue, so an entry missing from this map fails at render time.
         */
        private val categoryTitles = mapOf(
            IncomingCallCategoryToBlock.MY_SPAM to StringIds.incoming_calls_block_settings_category_my_spam,
            IncomingCallCategoryToBlock.PRIVATE_NUMBERS to StringIds.incoming_calls_block_settings_category_private_numbers,
            IncomingCallCategoryToBlock.TELECOM to StringIds.incoming_calls_block_settings_category_telecom,
            IncomingCallCategoryToBlock.FRAUD to StringIds.incoming_calls_block_settings_category_fraud,
            IncomingCallCategoryToBlock.COLLECTORS to StringIds.incoming_calls_block_settings_category_collectors,
            IncomingCallCategoryToBlock.SURVEY to StringIds.incoming_calls_block_settings_category_survey,
            IncomingCallCategoryToBlock.BANKS to StringIds.incoming_calls_block_settings_category_banks,
            IncomingCallCategoryToBlock.INSURANCE to StringIds.incoming_calls_block_settings_category_insurance,
            IncomingCallCategoryToBlock.OTHER_SPAM to StringIds.incoming_calls_block_settings_category_other_spam
        )
    }
}
