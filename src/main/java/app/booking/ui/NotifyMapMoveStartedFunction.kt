/*
 * Adapts the view model's map-move-started notification to a no-argument function type.
 */
package app.booking.ui

class NotifyMapMoveStartedFunction(
    private val viewModel: BookingViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.notifyMapMoveStarted()
    }
}
