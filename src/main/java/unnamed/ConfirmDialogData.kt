package unnamed

/**
 * Two-button dialog: title and message ids go to SizeRange; each button runs its own action,
 * which defaults to NoOpAction.
 */
class ConfirmDialogData(
    title: Int,
    message: Int,
    val positiveLabel: Int,
    val negativeLabel: Int,
    val onPositive: () -> Unit = NoOpAction,
    val onNegative: () -> Unit = NoOpAction
) : SizeRange(title, message)
