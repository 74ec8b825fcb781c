package elnovia.presentation

import java.util.TimerTask

class BookingPollTask(
	private val viewModel: BaseElnoViaViewModel
) : TimerTask() {
	/**
	 * Runs on the Timer thread; the fetch itself runs in viewModelScope.
	 */
	override fun run() {
		// Start a new fetch only when no previous one is still running
		if (viewModel.refreshJob == null || viewModel.refreshJob?.isCompleted == true) {
			viewModel.fetchBookingDetails()
		}
	}
}
