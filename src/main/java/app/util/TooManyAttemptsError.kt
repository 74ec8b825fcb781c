/*
 * Singleton dialog event with a fixed title and description and no per-instance state.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object TooManyAttemptsError : DialogEvent(
    titleRes = R.string.error_loginSignUp_too_many_attempts_title,
    descriptionRes = R.string.error_loginSignUp_too_many_attempts_message
)
