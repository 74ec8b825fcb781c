/*
 * Handles any fetch failure by launching a booking-fetch retry on the main dispatcher in the view
 * model's scope. The throwable is not used.
 */
package app.booking.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchErrorHandler(val viewModel: BookingViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.viewModelScope.launch(Dispatchers.Main) { FetchUserInfoFollowUpCoroutine(this@FetchErrorHandler).run() }
    }
}
