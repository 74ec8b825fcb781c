/*
 * Calls onDateDismissed on the event form view without suspending and returns its result.
 */
package app.booking.callbacks

import app.navigation.EventFormView

class OnDateDismissedReference(private val view: EventFormView) {
    operator fun invoke() = view.onDateDismissed()
}
