/*
 * Singleton dialog event with a fixed title and description string and no per-instance state.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object CorporationDoesNotExistError : DialogEvent(
    titleRes = R.string.error_loginSignUp_corporation_does_not_exist_title,
    descriptionRes = R.string.error_loginSignUp_corporation_does_not_exist_message
)
