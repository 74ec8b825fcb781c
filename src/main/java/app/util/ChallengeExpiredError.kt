/*
 * Stateless singleton dialog event with a fixed title and description and no overridden callbacks.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object ChallengeExpiredError : DialogEvent(
    titleRes = R.string.error_loginSignUp_challenge_expired_title,
    descriptionRes = R.string.error_loginSignUp_challenge_expired_message
)
