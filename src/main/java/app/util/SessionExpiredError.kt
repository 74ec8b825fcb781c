/*
 * Data class dialog event with a fixed title and description and an optional shown callback that
 * defaults to null.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class SessionExpiredError(override val onShownCallback: (() -> Unit)? = null) : DialogEvent(
    titleRes = R.string.error_loginSignUp_credential_expired_title,
    descriptionRes = R.string.error_loginSignUp_credential_expired_message
)
