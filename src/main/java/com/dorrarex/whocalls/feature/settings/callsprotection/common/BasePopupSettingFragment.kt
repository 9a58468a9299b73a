/*
 * Shows a single-choice dialog for a three-state popup setting and maps each setting to its label.
 * showPopupSettingDialog builds the three labels, preselects the row for the current setting, and
 * attaches two listeners. One disables the middle row once the dialog is shown if the setting is
 * not changeable. The other maps the checked row back to a setting, passes it to the caller's
 * callback and dismisses the dialog. The row order 0, 1, 2 must stay the same in items,
 * selectedIndex and SettingSelectListener.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.common

import android.content.DialogInterface
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.core.view.base.BaseFragment
import unnamed.LayoutRes
import unnamed.StringIds

abstract class BasePopupSettingFragment : BaseFragment() {

    /**
     * Returns the label resource for a setting; NotDefined has no label and throws instead.
     */
    protected fun toStringResId(setting: PopupSetting) = when (setting) {
        PopupSetting.ShowAlways -> StringIds.calls_protection_popup_show_always
        PopupSetting.ShowForUnknown -> StringIds.calls_protection_popup_show_for_unknown
        PopupSetting.DoNotShow -> StringIds.calls_protection_popup_do_not_show
        PopupSetting.NotDefined -> throw IllegalArgumentException("Invalid Popup setting state: ${setting.name}")
    }

    protected fun showPopupSettingDialog(
        titleResId: Int,
        setting: PopupSetting,
        isChangeable: Boolean,
        onSelected: (PopupSetting) -> Unit
    ) {
        val items = listOf(
            StringIds.calls_protection_popup_show_always,
            StringIds.calls_protection_popup_show_for_unknown,
            StringIds.calls_protection_popup_do_not_show
        )
            .map { getString(it) }
            .toTypedArray()
        // Picks the preselected row, for example ShowForUnknown gives 1, so the middle label
        // starts checked; NotDefined throws before any dialog is built.
        val selectedIndex = when (setting) {
            PopupSetting.ShowAlways -> 0
            PopupSetting.ShowForUnknown -> 1
            PopupSetting.DoNotShow -> 2
            PopupSetting.NotDefined -> throw IllegalArgumentException("Invalid Popup setting state: ${setting.name}")
        }
        val adapter = ArrayAdapter<String>(requireContext(), LayoutRes.item_calls_protection_setting, items)
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(titleResId)
            setSingleChoiceItems(adapter, selectedIndex, SettingSelectListener(onSelected))
        }
            .create()

        // The list rows exist only after the dialog is shown, so the lock is applied from the show
        // listener rather than here.
        dialog.setOnShowListener(OnShowDisableListener(isChangeable, dialog))
        dialog.show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private class OnShowDisableListener(
        private val isChangeable: Boolean,
        private val dialog: AlertDialog
    ) : DialogInterface.OnShowListener {

        override fun onShow(dialog: DialogInterface) {
            if (!isChangeable) {
                // Locks the second list item when the setting may not be changed
                this.dialog.listView.getChildAt(1).run {
                    isEnabled = false
                    setOnClickListener(null)
                }
            }
        }
    }

    private class SettingSelectListener(
        private val onSelected: (PopupSetting) -> Unit
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            // Maps the checked position back to a setting, for example 2 gives DoNotShow; any
            // position outside 0 to 2 throws.
            val index = (dialog as AlertDialog).listView.checkedItemPosition
            val setting = when (index) {
                0 -> PopupSetting.ShowAlways
                1 -> PopupSetting.ShowForUnknown
                2 -> PopupSetting.DoNotShow
                else -> throw IllegalStateException("Undefined index for OutgoingCallNotificationSetting")
            }
            onSelected(setting)
            // Dismisses only after the callback has received the new setting.
            dialog.dismiss()
        }
    }
}
