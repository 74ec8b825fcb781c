/*
 * Location travel-rule error whose message is the given title string, or null when none is given,
 * beside a fixed description resource.
 */
package app.util

import com.crossstreetcars.passengerapp.R

data class TravelRulesLocationError(val titleString: String?) :
    DialogEvent(descriptionRes = R.string.booking_error_location_rule_description) {
    override val message: String?
        get() = titleString
}
