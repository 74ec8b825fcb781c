/*
 * Dialog event with a fixed description resource, no title resource passed, and a nullable caller
 * message.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class TravelRulesDateTimeError(override val message: String?) : DialogEvent(
    descriptionRes = R.string.booking_error_date_time_rule_description
)
