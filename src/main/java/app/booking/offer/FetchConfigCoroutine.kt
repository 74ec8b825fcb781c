/*
 * A suspending block that loads the configuration and then applies it, in that order.
 */
package app.booking.offer

import kotlinx.coroutines.CoroutineScope

class FetchConfigCoroutine(private val viewModel: OfferViewModelImpl) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadConfiguration()
        viewModel.applyConfiguration()
    }
}
