/*
 * Loads initial data and reports it loaded, then fetches offers when the selected offer or its id
 * is null.
 */
package app.booking.offer

class FetchPrimaryDataContinuation(private val viewModel: OfferViewModel) {
    suspend fun run() {
        viewModel.loadInitialData()
        viewModel.onPrimaryDataLoaded()
        if (viewModel.selectedOffer?.id == null) {
            viewModel.fetchOffers()
        }
    }
}
