/*
 * Dialog event with fixed pre-authorisation failure strings. Only onDismiss comes from the caller,
 * and the other callbacks keep their null defaults.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class PreauthErrorEvent(override val onDismiss: (() -> Unit)?) : DialogEvent(
    titleRes = R.string.elnoVia_dialog_title_preAuthFailed,
    descriptionRes = R.string.elnoVia_dialog_text_preAuthFailed
)
