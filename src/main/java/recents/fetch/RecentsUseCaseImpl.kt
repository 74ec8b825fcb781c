/*
 * Returns recents straight from the receipt data source, calling getReceipt with 5 and passing its
 * DataState through unchanged.
 */
package recents.fetch

import app.common.result.DataState
import app.domain.model.RecentAddressList
import receipt.ReceiptDataSource

internal class RecentsUseCaseImpl(
    private val recentsRepository: ReceiptDataSource,
) : RecentsUseCase {

    override suspend fun fetchRecents(): DataState<RecentAddressList> =
        recentsRepository.getReceipt(5)

}
