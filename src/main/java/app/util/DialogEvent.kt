package app.util

/**
 * Every field is optional, and iconRes is the only one subclasses cannot override. message is a
 * literal title, shown when titleRes is null; onShownCallback runs when the dialog is shown.
 */
abstract class DialogEvent(
    open val titleRes: Int? = null,
    open val message: String? = null,
    open val descriptionRes: Int? = null,
    val iconRes: Int? = null,
    open val retryAction: (() -> Unit)? = null,
    open val positiveAction: (() -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    open val onDismiss: (() -> Unit)? = null,
    open val onShownCallback: (() -> Unit)? = null
)
