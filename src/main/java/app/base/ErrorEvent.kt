package app.base

import androidx.annotation.StringRes

/**
 * An error to show as a dialog: a title, a literal message, the two button texts and what each
 * button, a dismissal and a cancel run.
 */
open class ErrorEvent(
    @StringRes val title: Int? = null,
    val message: String? = null,
    @StringRes val positiveButtonText: Int? = null,
    @StringRes val negativeButtonText: Int? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
    val dismissAction: (() -> Unit)? = null,
    val cancelAction: (() -> Unit)? = null
)
