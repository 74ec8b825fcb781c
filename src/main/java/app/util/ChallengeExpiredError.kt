package app.util

import com.crossstreetcars.passengerapp.R

/**
 * A singleton with no callbacks; the title and message are fixed resources.
 */
object ChallengeExpiredError : DialogEvent(
    titleStringResId = R.string.error_loginSignUp_challenge_expired_title,
    message = R.string.error_loginSignUp_challenge_expired_message
)
