/*
 * Suspends on the view's goToPrebookingConfirmationCancellationReasons and returns its result to
 * the caller.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

class GoToPrebookingCancellationReasonsReference(private val view: AddressFormView) {
    suspend operator fun invoke() = view.goToPrebookingConfirmationCancellationReasons()
}
