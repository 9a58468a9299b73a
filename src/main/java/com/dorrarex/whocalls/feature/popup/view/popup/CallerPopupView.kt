/*
 * Builds the floating caller card shown around a phone call and fills it from a CallInfoUiModel.
 * The layout is inflated once in the constructor and its child views are looked up into fields.
 * show() then rebinds them, picking one of three layouts: outgoing, still calling, or after the
 * call with rate-us or ads. Clicks are reported to the PopupActionListener, the action buttons are
 * driven through PopupEventRouter, and every touch on the card is forwarded to moveListener, which
 * must be set before the first touch. show() may be called repeatedly on the same instance, so
 * each binding overwrites text, visibility and click listeners in place.
 */
package com.dorrarex.whocalls.feature.popup.view.popup

import androidx.appcompat.view.ContextThemeWrapper
import timber.log.Timber
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dorrarex.whocalls.core.featureflags.FeatureFlags
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig
import com.dorrarex.whocalls.feature.ads.aggressive.banner.view.AggressiveBannerView
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.contactinfo.view.ContactAvatarBinder
import com.dorrarex.whocalls.feature.popup.view.CallInfoUiModel
import com.dorrarex.whocalls.feature.popup.view.CallPredicates
import com.dorrarex.whocalls.feature.popup.view.position.PopupPosition
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentActivity
import com.dorrarex.whocalls.widget.categoryview.CategoryView
import unnamed.CallDirection
import unnamed.ColorRes2
import unnamed.ContextUtils
import unnamed.DimenUtils
import unnamed.DrawableIds
import unnamed.LayoutRes
import unnamed.NamedValue
import unnamed.StringIds
import unnamed.StyleIds
import unnamed.ViewIds
import unnamed.Verdict2

class CallerPopupView(
    private val context: Context,
    private val actionListener: PopupActionListener,
    private val featureFlagsConfig: FeatureFlagsConfig,
    private val remoteConfigDataProvider: RemoteConfigDataProvider,
    private val analytics: Analytics
) {
    /**
     * Inflated with a null parent under the app theme, so it has no layout params until it is
     * added to a window; windowPosition stays null until then.
     */
    private val rootView: View =
        LayoutInflater.from(ContextThemeWrapper(context, StyleIds.AppTheme)).inflate(
            LayoutRes.popup_caller_notification,
            null
        )
    private val callerNameText = rootView.findViewById<TextView>(ViewIds.popup_caller_name)
    private val commentText = rootView.findViewById<TextView>(ViewIds.popup_comment)
    private val callDescriptionText =
        rootView.findViewById<TextView>(ViewIds.popup_txt_call_description)
    private val callIcon = rootView.findViewById<ImageView>(ViewIds.popup_icon_call_description)
    private val progressView = rootView.findViewById<View>(ViewIds.popup_progress)
    private val rateUsLayout = rootView.findViewById<View>(ViewIds.popup_rate_us_layout)
    private val categoriesView = rootView.findViewById<CategoryView>(ViewIds.popup_categories)
    private val closeButton = rootView.findViewById<View>(ViewIds.popup_btn_close)
    private val adsBanner = rootView.findViewById<AggressiveBannerView>(ViewIds.popup_aggressive_ads_root)
    private val moveHintText = rootView.findViewById<TextView>(ViewIds.popup_move_hint)
    /**
     * clipToOutline makes the button's drawing follow its background outline, such as rounded
     * corners.
     */
    private val noteButton = rootView.findViewById<TextView>(ViewIds.popup_note_btn).apply {
        clipToOutline = true
    }
    private val regionText = rootView.findViewById<TextView>(ViewIds.popup_region)
    private val firstActionView = rootView.findViewById<View>(ViewIds.popup_action_1)
    private val secondActionView = rootView.findViewById<View>(ViewIds.popup_action_2)
    private val thirdActionView = rootView.findViewById<View>(ViewIds.popup_action_3)
    private val firstSeparatorView = rootView.findViewById<View>(ViewIds.popup_action_1_separator)
    private val secondSeparatorView = rootView.findViewById<View>(ViewIds.popup_action_2_separator)
    private val contactInfoView = ContactAvatarBinder(
        photoView = rootView.findViewById(ViewIds.popup_icon_contact),
        nameView = rootView.findViewById(ViewIds.popup_caller_initials)
    )
    /**
     * The three action slots and two separators belong to PopupActionsView and are driven only
     * through this router: onClose at the start of show and onCallChanged in the after-call state.
     */
    private val actionsController = PopupEventRouter(
        PopupActionsView(
            callButton = firstActionView,
            contactActionButton = secondActionView,
            spamActionButton = thirdActionView,
            firstSeparator = firstSeparatorView,
            secondSeparator = secondSeparatorView,
            actionListener = actionListener
        )
    )

    /**
     * The init listener reads this at touch time, so it may be assigned after construction. A
     * touch before assignment throws UninitializedPropertyAccessException, and its return value
     * decides whether the touch is consumed.
     */
    lateinit var moveListener: (popup: View, motion: MotionEvent) -> Boolean

    val view: View
        get() = rootView

    /**
     * True once the root view has a parent, which happens after it has been added to a window.
     */
    val isAttached: Boolean
        get() = rootView.parent != null

    /**
     * Null unless the root view carries WindowManager.LayoutParams; otherwise their x and y
     * offsets are copied.
     */
    val windowPosition: PopupPosition? get() =
        (rootView.layoutParams as? WindowManager.LayoutParams)?.let {
            PopupPosition(it.x, it.y)
        }

    init {
        setupTouchListener()
    }

    /**
     * Notes need both the feature flag and an activated remote config; if either is false, the
     * note button stays hidden.
     */
    private fun canShowNotes() = featureFlagsConfig.isEnabled(FeatureFlags.FEATURE_4348543_VIRTUAL_NUMBERS_NOTES) && remoteConfigDataProvider.isActivated

    fun show(
        info: CallInfoUiModel,
        hideMoveHint: Boolean = false,
    ) {
        // Called first on every show, before any view is rebound.
        actionsController.onClose()

        // When the hint is hidden, the bottom padding becomes the fixed 16 dp movePadding;
        // otherwise the current bottom padding is kept as is.
        moveHintText.visibility = if (!hideMoveHint) View.VISIBLE else View.GONE
        val bottomPadding = if (hideMoveHint) {
            movePadding
        } else {
            rootView.paddingBottom
        }
        rootView.setPadding(
            rootView.paddingLeft,
            rootView.paddingTop,
            rootView.paddingRight,
            bottomPadding,
        )
        // OUTGOING is checked before isCalling, so an outgoing call always gets the outgoing
        // layout; anything that is neither outgoing nor calling gets the after-call layout.
        when {
            info.type == CallDirection.OUTGOING -> this.bindOutgoingCall(info)
            info.type.isCalling -> this.bindCallingState(info)
            else -> this.bindRateUsState(info)
        }
    }

    /**
     * Shows the call-type line with its text, color and icon: outgoing in gray, missed and blocked
     * outgoing in red, and every other direction the ended-call text in gray with the incoming
     * icon.
     */
    private fun bindCallType(
        info: CallInfoUiModel
    ) {
        with(callDescriptionText) {
            visibility = View.VISIBLE
            callIcon.visibility = View.VISIBLE

            when (info.type) {
                CallDirection.OUTGOING -> {
                    setText(StringIds.popup_outgoing_call)
                    setTextColor(ContextCompat.getColor(this@CallerPopupView.context, ColorRes2.kwca_dark_gray))
                    callIcon.setImageResource(DrawableIds.icv_call_outgoing)
                }
                CallDirection.MISSED_INCOMING -> {
                    setText(StringIds.popup_missed_call)
                    setTextColor(ContextCompat.getColor(this@CallerPopupView.context, ColorRes2.kwca_rest_red))
                    callIcon.setImageResource(DrawableIds.icv_call_missed)
                }
                CallDirection.BLOCKED_OUTGOING -> {
                    setText(StringIds.popup_blocked_outgoing_call)
                    setTextColor(ContextCompat.getColor(this@CallerPopupView.context, ColorRes2.kwca_rest_red))
                    callIcon.setImageResource(DrawableIds.icv_call_blocked_outgoing)
                }
                else -> {
                    setText(StringIds.popup_ended_call)
                    setTextColor(ContextCompat.getColor(this@CallerPopupView.context, ColorRes2.kwca_dark_gray))
                    callIcon.setImageResource(DrawableIds.icv_call_incoming)
                }
            }
        }
    }

    private fun bindRateUsState(
        info: CallInfoUiModel
    ) {
        // Rate-us takes priority: while it is shown, the ads banner is hidden whatever the ads
        // info says.
        val needShowRateUs = info.shouldShowRateUs

        bindCallerInfo(info)
        bindCallType(info)
        bindNoteButton(info)
        actionsController.onCallChanged(info)

        // Runs after bindCallerInfo, so a private call hides the comment even when bindCallerInfo
        // has just made it visible.
        if (info.isPrivate) {
            commentText.visibility = View.GONE
        }

        // isNone means there is no banner to show. When a banner is shown, its click listener is
        // replaced on each bind so it reports the current info.
        val isAdsDefault = info.aggressiveBannerAdsInfo!!.isNone
        if (needShowRateUs || isAdsDefault) {
            adsBanner.visibility = View.GONE
            Timber.tag("Popup").d("popup: no ads(need rateUs = $needShowRateUs, defaultAds = $isAdsDefault)")
        } else {
            Timber.tag("Popup").d("popup: show ads")
            adsBanner.visibility = View.VISIBLE
            adsBanner.setBanner(info.aggressiveBannerAdsInfo.bannerId)
            adsBanner.setOnClickListener {
                actionListener.onAdsClicked(info)
            }
        }

        // Must run before the visibility assignment below because it compares against the previous
        // state. reset therefore fires only when rate-us goes from hidden to shown, and not on
        // every rebind while it stays visible.
        if (rateUsLayout.visibility != View.VISIBLE && needShowRateUs) {
            actionListener.reset()
        }

        rateUsLayout.visibility = if (needShowRateUs) View.VISIBLE else View.GONE
        if (needShowRateUs) {
            // The like and dislike listeners are replaced on each bind, so they carry the latest
            // info.
            rootView.findViewById<View>(ViewIds.popup_rate_us_button_like).setOnClickListener {
                actionListener.likeAction(info)
            }
            rootView.findViewById<View>(ViewIds.popup_rate_us_button_dislike).setOnClickListener {
                actionListener.dislikeAction(info)
            }
        }
    }

    /**
     * While the call is active, only caller info is shown; ads, rate-us and the call-type line are
     * hidden.
     */
    private fun bindCallingState(
        info: CallInfoUiModel
    ) {
        bindCallerInfo(info)
        adsBanner.visibility = View.GONE
        rateUsLayout.visibility = View.GONE
        callDescriptionText.visibility = View.GONE
        callIcon.visibility = View.GONE
    }

    private fun bindCallerInfo(
        info: CallInfoUiModel,
    ) {
        callerNameText.text = info.name
        commentText.text = info.comment
        // The comment and region rows are shown only for non-null, non-blank text; a value of "  "
        // hides its row.
        commentText.visibility = if (info.comment.isNullOrBlank().not()) View.VISIBLE else View.GONE

        regionText.text = info.regionInfo
        regionText.visibility = if (info.regionInfo.isNullOrBlank().not()) View.VISIBLE else View.GONE

        progressView.visibility = if (info.isDetectionInProgress) View.VISIBLE else View.GONE

        // Re-set on every bind so that closing reports the latest info, always with false as the
        // second argument.
        closeButton.setOnClickListener {
            actionListener.closeAction(info, false)
        }

        categoriesView.visibility = if (!info.categories.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!info.categories.isNullOrEmpty()) {
            // The styling callback is registered before setCategories, so every label view added
            // gets a rounded background tinted by its category. index is the position in
            // info.categories.
            categoriesView.setOnCategoryAdded { view, index ->
                with(view) {
                    minHeight = categoryMinHeight
                    gravity = Gravity.CENTER_VERTICAL
                    setBackgroundResource(DrawableIds.rounded_corners)
                    val color = getCategoryColor(info.categories[index])
                    view.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
            categoriesView.setCategories(info.categories, CategoryNameFunction.instance)
        }

        // While detection is running, the avatar is cleared even if an image exists; after that, a
        // missing image also clears it.
        if (info.isDetectionInProgress) {
            contactInfoView.clear()
        } else {
            info.image?.let { contactInfoView.bind(it) } ?: contactInfoView.clear()
        }
    }

    private fun bindNoteButton(
        info: CallInfoUiModel
    ) {
        val isRingingOrMissed = info.type.let { type ->
            type == CallDirection.ENDED_INCOMING || type == CallDirection.MISSED_INCOMING
        }
        val showIncomingNumber = CallPredicates.shouldShowIncoming(info)
        val showUnknownNumber = CallPredicates.shouldShowIdle(info)
        // Three conditions must all hold: the incoming or idle predicate, an ended or missed
        // incoming call, and canShowNotes(). For example, a missed call with notes disabled keeps
        // the button hidden.
        val showNoteButton = (showIncomingNumber || showUnknownNumber) && isRingingOrMissed && canShowNotes()

        noteButton.visibility = if (showNoteButton) View.VISIBLE else View.GONE

        val isCommentBlank = info.comment.isNullOrBlank()
        // A null or blank comment gives ADD mode and any other text gives EDIT; the mode is set
        // even when the button is hidden.
        setNoteButtonMode(if (isCommentBlank) NoteButtonMode.ADD else NoteButtonMode.EDIT)

        // The shown event is logged on each bind that makes the button visible, so rebinding the
        // same call logs it again.
        if (showNoteButton) {
            analytics.onboardingEvents.onVirtualNumbersExpPopUpAfterCallShown()
        }
        // The listener captures showUnknownNumber and showIncomingNumber as they were at bind
        // time.
        noteButton.setOnClickListener {
            val number = info.number
            val comment = info.comment
            // If neither predicate held at bind time, a click throws IllegalStateException.
            val intent = when {
                // The unknown-number branch wins when both predicates hold; a null number is
                // passed as an empty string.
                showUnknownNumber -> {
                    NewCommentActivity.createUnknownVerdictIntent(
                        context = context,
                        e164PhoneNumber = number.orEmpty(),
                        comment = comment,
                    )
                }
                showIncomingNumber -> {
                    // The name is passed only when it differs from the number, so a caller
                    // displayed by number alone gets null.
                    val name = if (number != info.name) info.name else null
                    NewCommentActivity.createYellowPagesIntent(
                        context = context,
                        e164PhoneNumber = number.orEmpty(),
                        yellowPagesName = name,
                        comment = comment,
                    )
                }
                else -> error("btn should not be visible")
            }
            // After logging, the activity is started through startActivitySafely and the popup is
            // closed with the same info.
            analytics.onboardingEvents.onVirtualNumbersExpAddNoteClick()
            ContextUtils.startActivitySafely(context, intent)
            actionListener.closeAction(info, false)
        }
    }

    /**
     * Outgoing calls show caller info and the call-type line, without ads or rate-us.
     */
    private fun bindOutgoingCall(
        info: CallInfoUiModel
    ) {
        bindCallerInfo(info)
        bindCallType(info)
        adsBanner.visibility = View.GONE
        rateUsLayout.visibility = View.GONE
    }

    /**
     * Sets the label and an end-side icon; the zeros leave the other three compound drawables
     * empty.
     */
    private fun setNoteButtonMode(mode: NoteButtonMode) {
        when (mode) {
            NoteButtonMode.EDIT -> {
                noteButton.setText(StringIds.popup_note_edit)
                noteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_mode_edit, 0)
            }
            NoteButtonMode.ADD -> {
                noteButton.setText(StringIds.popup_note_add)
                noteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.icv_add, 0)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        val technicalMotionListener = View.OnTouchListener { popup: View, motion: MotionEvent ->
            moveListener(popup, motion)
        }
        rootView.setOnTouchListener(technicalMotionListener)
    }

    @ColorInt
    private fun getCategoryColor(category: NamedValue): Int {
        // SPAM maps to red, DEFAULT to green, and UNKNOWN and PHONE_BOOK to gray.
        return when (category.value) {
            Verdict2.SPAM -> ContextCompat.getColor(context, ColorRes2.kwca_decorative_red)
            Verdict2.DEFAULT -> ContextCompat.getColor(context, ColorRes2.kwca_decorative_green)
            Verdict2.UNKNOWN,
            Verdict2.PHONE_BOOK -> ContextCompat.getColor(context, ColorRes2.kwca_gray)
        }
    }

    enum class NoteButtonMode {
        EDIT, ADD
    }

    companion object {
        /**
         * The dp values are converted to pixels once, when the companion object is first used.
         */
        private val movePadding: Int = DimenUtils.dpToPx(16)
        private val categoryMinHeight: Int = DimenUtils.dpToPx(25)
    }
}
