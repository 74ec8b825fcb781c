package app.fare.estimate

import app.common.FormattedDisplayTextWrapper
import app.domain.model.Fare

/**
 * Provides formatted copy for estimated fares.
 */
interface FareEstimator {
    /**
     * Generates display and accessibility strings for a fare with an estimated cost.
     *
     * @param fare The estimated fare for which to provide display and accessibility strings.
     * @return [FormattedDisplayTextWrapper] The formatted text to display to the Passenger and make accessible.
     */
    fun estimate(fare: Fare): FormattedDisplayTextWrapper
}
