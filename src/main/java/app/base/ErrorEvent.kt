package app.base

import androidx.annotation.StringRes

/**
 * An error to show in a dialog (showErrorDialog): texts and the actions of its buttons.
 */
open class ErrorEvent(
    val message: String? = null,
    @StringRes val title: Int? = null,
    @StringRes val negativeButtonText: Int? = null,
    @StringRes val positiveButtonText: Int? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val dismissAction: (() -> Unit)? = null,
    val cancelAction: (() -> Unit)? = null
)
