/*
 * Declares a suspend receipt fetch by nullable booking id, returning RecentAddressList.
 */
package receipt

import app.common.result.DataState
import app.domain.model.RecentAddressList

interface ReceiptDataSource {
    suspend fun getReceipt(bookingId: Int?): DataState<RecentAddressList>
}
