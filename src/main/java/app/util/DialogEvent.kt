package app.util

/**
 * Every field is optional, and iconRes is the only one subclasses cannot override.
 */
abstract class DialogEvent(
    open val titleRes: Int? = null,
    open val message: String? = null,
    open val descriptionRes: Int? = null,
    val iconRes: Int? = null,
    open val retryAction: (() -> Unit)? = null,
    open val positiveAction: (() -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    open val onDismiss: (() -> Unit)? = null
)
