package receipt

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.toAppError
import app.common.toDomainAddress
import app.domain.model.RecentAddress
import app.domain.model.RecentAddressList
import app.history.network.HistoryApi

/**
 * The recent addresses are read from the receipts of the user's latest past rides: their
 * destinations, newest first, each address once. The argument is how many rides are read.
 */
class ReceiptNetworkDataSource(private val api: NetworkClient<HistoryApi>) : ReceiptDataSource {

    override suspend fun getReceipt(bookingId: Int?): DataState<RecentAddressList> =
        when (val result = api.safeExecute { api.getApi().getHistory(0, listOf("past"), bookingId ?: 10) }) {
            is NetworkResult.Success -> DataState.Success(
                RecentAddressList(
                    result.body.orEmpty()
                        .mapNotNull { ride -> ride.destination.toDomainAddress()?.let { RecentAddress(ride.id ?: ride.bookingId ?: "", it) } }
                        .distinctBy { it.address.description }
                )
            )
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            else -> DataState.Error(AppError("network error - unable to fetch recent addresses"))
        }
}
