package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Shows the data's title (minSize) and message (maxSize): a ConfirmDialogData gets two buttons,
 * a DelayedAction one button labelled by its delay field, when set.
 */
fun Fragment.showDialog(data: SizeRange): AlertDialog {
    val builder = AlertDialog.Builder(requireContext())
        .setTitle(data.minSize)
        .setMessage(data.maxSize)
    if (data is ConfirmDialogData) {
        builder.setPositiveButton(data.positiveLabel) { _, _ -> data.onPositive() }
            .setNegativeButton(data.negativeLabel) { _, _ -> data.onNegative() }
    } else if (data is DelayedAction && data.delay != 0) {
        builder.setPositiveButton(data.delay) { _, _ -> data.onAction() }
    }
    return builder.show()
}
