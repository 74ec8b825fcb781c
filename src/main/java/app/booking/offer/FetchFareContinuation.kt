/*
 * Fetches one offer's fare, and only a successful result updates the offer list.
 */
package app.booking.offer

import app.booking.core.model.Offer2
import app.common.result.DataState
import app.domain.model.Fare

class FetchFareContinuation(private val viewModel: OfferViewModel, private val request: Offer2) {
    suspend fun run() {
        val result = viewModel.fetchFareUseCase.execute(request)
        if (result is DataState.Success) {
            // If no item is keyed by this request, the fare is dropped but the list is still
            // refreshed.
            val item = viewModel.offerItems[request]
            item?.fare = result.data as Fare
            viewModel.refreshOfferList()
        }
    }
}
