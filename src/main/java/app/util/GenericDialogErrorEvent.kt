/*
 * Dialog event with generic fixed strings that takes optional shown and dismiss callbacks, both
 * null by default.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class GenericDialogErrorEvent(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogEvent(
    titleRes = R.string.generic_error_title,
    descriptionRes = R.string.generic_error_subtitle
)
