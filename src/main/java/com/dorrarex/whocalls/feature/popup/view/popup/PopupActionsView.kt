/*
 * Fills the popup's row of up to three action slots with an icon, a label and a click handler that
 * passes the CallInfoUiModel captured at show time to the PopupActionListener. The contact slot is
 * shared by new contact, web search and view contact, and the spam slot by mark spam and not spam,
 * so the last call for a slot wins. Show methods only ever make views visible, so hideActions is
 * what turns the row off again between binds.
 */
package com.dorrarex.whocalls.feature.popup.view.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorrarex.whocalls.feature.popup.view.CallInfoUiModel
import unnamed.DrawableIds
import unnamed.StringIds
import unnamed.ViewIds

class PopupActionsView(
    private val callButton: View,
    private val contactActionButton: View,
    private val spamActionButton: View,
    private val firstSeparator: View,
    private val secondSeparator: View,
    private val actionListener: PopupActionListener
) {

    /**
     * Separators are hidden too, so showFirstSeparator and showSecondSeparator must be called
     * again to bring them back.
     */
    fun hideActions() {
        callButton.visibility = View.GONE
        contactActionButton.visibility = View.GONE
        spamActionButton.visibility = View.GONE
        firstSeparator.visibility = View.GONE
        secondSeparator.visibility = View.GONE
    }

    fun showNewContactAction(info: CallInfoUiModel) {
        bindAction(
            actionButton = contactActionButton,
            iconId = DrawableIds.icv_add_person,
            textId = StringIds.popup_action_new_contact,
            clickListener = {
                actionListener.addContactAction(info)
            }
        )
    }

    fun showCallAction(info: CallInfoUiModel) {
        bindAction(
            actionButton = callButton,
            iconId = DrawableIds.icv_call,
            textId = StringIds.popup_action_call,
            clickListener = {
                actionListener.callAction(info)
            }
        )
    }

    fun showMarkNotSpamAction(info: CallInfoUiModel) {
        bindAction(
            actionButton = spamActionButton,
            iconId = DrawableIds.icv_not_spam,
            textId = StringIds.popup_action_mark_not_spam,
            clickListener = {
                actionListener.notSpamAction(info)
            }
        )
    }

    fun showMarkSpamAction(info: CallInfoUiModel) {
        bindAction(
            actionButton = spamActionButton,
            iconId = DrawableIds.icv_tab_spam,
            textId = StringIds.popup_action_mark_spam,
            clickListener = {
                actionListener.spamAction(info)
            }
        )
    }

    fun showWebSearchAction(info: CallInfoUiModel) {
        bindAction(
            actionButton = contactActionButton,
            iconId = DrawableIds.icv_web_search,
            textId = StringIds.popup_action_search,
            clickListener = {
                actionListener.searchAction(info)
            }
        )
    }

    fun showViewContactAction(info: CallInfoUiModel) {
        bindAction(
            actionButton = contactActionButton,
            iconId = DrawableIds.icv_contact,
            textId = StringIds.popup_action_view_contact,
            clickListener = {
                actionListener.viewContactAction(info)
            }
        )
    }

    fun showFirstSeparator() {
        firstSeparator.visibility = View.VISIBLE
    }

    fun showSecondSeparator() {
        secondSeparator.visibility = View.VISIBLE
    }

    /**
     * Each slot view must contain ViewIds.action_icon and ViewIds.action_text children. The click
     * listener is replaced, not added, so rebinding a slot drops its earlier action.
     */
    private fun bindAction(actionButton: View, @DrawableRes iconId: Int, @StringRes textId: Int, clickListener: (View) -> Unit) {
        actionButton.visibility = View.VISIBLE
        actionButton.findViewById<ImageView>(ViewIds.action_icon).setImageResource(iconId)
        actionButton.findViewById<TextView>(ViewIds.action_text).setText(textId)
        actionButton.setOnClickListener(ActionClickListener(clickListener))
    }
}
