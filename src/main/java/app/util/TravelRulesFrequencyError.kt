/*
 * Dialog event with a fixed description resource only, plus a nullable message supplied by the
 * caller.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class TravelRulesFrequencyError(
    override val message: String?
) : DialogEvent(
    descriptionRes = R.string.booking_error_frequency_rule_description
)
