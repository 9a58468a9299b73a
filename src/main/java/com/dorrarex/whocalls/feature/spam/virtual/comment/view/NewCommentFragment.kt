/*
 * Shows a screen for writing or editing a note about a phone number, and leaves saving and closing
 * to NewCommentViewModel. The companion factories pack the number, a verdict tag and an optional
 * existing comment into the arguments. onCreate parses these into NewCommentViewData and pushes
 * them into the view model. onViewCreated then observes that data to fill the title, avatar and
 * text field. The close button, the back press and the done button all go through the view model,
 * and onAttach must inject vmFactory before onCreate uses it.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.text.Selection
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.core.view.base.ViewModelFactory
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.di.NewCommentViewComponentProvider
import javax.inject.Inject
import unnamed.ColorRes2
import unnamed.ContactInitials
import unnamed.ContextUtils
import unnamed.DrawableIds
import unnamed.KeyboardUtils
import unnamed.LayoutRes
import unnamed.ViewIds

class NewCommentFragment : BaseFragment() {
    companion object {
        /**
         * Tag "UNKNOWN" carries no name, so the screen later shows the phone number as the title
         * with the unknown-caller icon.
         */
        fun newUnknownInstance(phoneNumber: String, comment: String?): NewCommentFragment {
            val fragment = NewCommentFragment()
            fragment.arguments = bundleOf(
                "KEY_E164_PHONE_NUMBER" to phoneNumber,
                "KEY_VERDICT" to "UNKNOWN",
                "KEY_COMMENT" to comment
            )
            return fragment
        }

        /**
         * yellowPagesName may be null; onCreate then builds YellowPages(null), and the screen
         * falls back to the number as title and shows the company icon.
         */
        fun newYellowPagesInstance(phoneNumber: String, yellowPagesName: String?, comment: String?): NewCommentFragment {
            val fragment = NewCommentFragment()
            fragment.arguments = bundleOf(
                "KEY_YELLOW_PAGES_NAME" to yellowPagesName,
                "KEY_E164_PHONE_NUMBER" to phoneNumber,
                "KEY_VERDICT" to "YELLOW_PAGES",
                "KEY_COMMENT" to comment
            )
            return fragment
        }
    }

    @Inject
    lateinit var localeProvider: LocaleProvider

    @Inject
    lateinit var vmFactory: ViewModelFactory

    private val layoutId: Int = LayoutRes.layout_new_comment

    override fun getLayoutRes(): Int {
        return layoutId
    }

    private lateinit var viewModel: NewCommentViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.new_comment_close_btn).setOnClickListener { viewModel.close() }
        requireView().findViewById<Button>(ViewIds.new_comment_done_btn).setOnClickListener {
            // The text is read only when the button is clicked; a blank string makes the view
            // model cancel the comment instead of submitting it.
            val text = requireView().findViewById<EditText>(ViewIds.new_comment_edit).text.toString()
            viewModel.saveComment(text)
        }

        val lifecycleOwner = viewLifecycleOwner
        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed;
        // while the view exists it consumes back presses so they exit through the router rather
        // than the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            lifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.close()
                }
            }
        )
        viewModel.viewData.observe(lifecycleOwner) { vd ->
            val phone = vd.e164PhoneNumber
            val titleView = requireView().findViewById<TextView>(ViewIds.new_comment_title)
            val initialsView = requireView().findViewById<TextView>(ViewIds.new_comment_initials)
            // Each branch sets the title and the initials visibility, then yields a background
            // color and an icon resource. For example, YellowPages("City Library") gives the title
            // "City Library", shows the initials and yields icon 0.
            val (color, iconId) = when (val verdict = vd.verdict) {
                Verdict.Unknown -> {
                    val title = phone
                    val icon = DrawableIds.icv_call_item_unknown_small
                    titleView.text = title
                    initialsView.isVisible = false

                    Pair(ColorRes2.uikit_gray, icon)
                }
                is Verdict.YellowPages -> {
                    val title = verdict.yellowPagesName ?: phone
                    val displayName = verdict.yellowPagesName
                    // Icon id 0 leaves the image empty, so the initials text shows over the
                    // colored oval; without a name, the company icon is drawn instead.
                    val icon = if (displayName != null) 0 else DrawableIds.ic_company_small
                    titleView.text = title
                    initialsView.isVisible = displayName != null
                    if (displayName != null) {
                        initialsView.text = ContactInitials.of(displayName, localeProvider.locale)
                    }

                    Pair(ColorRes2.color_call_log_background_caller_image, icon)
                }
            }
            val itemImage = requireView().findViewById<ImageView>(ViewIds.new_comment_image)
            itemImage.setImageResource(iconId)

            // Takes the image view's current size, which is 0 before the first layout pass; as a
            // background the drawable is still stretched to the view's bounds.
            val oval = ShapeDrawable(OvalShape()).also {
                it.intrinsicHeight = itemImage.height
                it.intrinsicWidth = itemImage.width
                it.paint.color = ContextUtils.getContextColor(itemImage.context, color)
            }
            itemImage.background = oval

            val editText = requireView().findViewById<EditText>(ViewIds.new_comment_edit)
            // A null comment leaves the field empty.
            editText.setText(vd.comment)
            // Moves the cursor to the end of the prefilled text; for example, "Call back" puts it
            // at index 9.
            vd.comment?.let { Selection.setSelection(editText.text, it.length) }
            // Runs on every emission, including when the view is recreated and the observer
            // receives the current value again.
            KeyboardUtils.showKeyboard(editText)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as NewCommentViewComponentProvider).newCommentViewComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes, but onCreate
        // runs again and setViewData overwrites the data with the original arguments.
        viewModel = ViewModelProvider(this, vmFactory).get(NewCommentViewModel::class.java)
        // A missing number or verdict, or an unrecognized verdict tag, throws
        // IllegalStateException, so instances should come from the companion factories.
        val phoneNumber = arguments?.getString("KEY_E164_PHONE_NUMBER")
            ?: error("empty phone number")
        val verdict = when (arguments?.getString("KEY_VERDICT")
            ?: error("empty verdict")) {
            "UNKNOWN" -> Verdict.Unknown
            "YELLOW_PAGES" -> {
                val yellowPagesName = arguments?.getString("KEY_YELLOW_PAGES_NAME")
                Verdict.YellowPages(yellowPagesName)
            }
            else -> error("unknown verdict")
        }
        val comment = arguments?.getString("KEY_COMMENT")
        viewModel.setViewData(NewCommentViewData(phoneNumber, verdict, comment))
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
