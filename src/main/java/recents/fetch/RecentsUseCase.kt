/*
 * Supplies the recent address list as a DataState.
 */
package recents.fetch

import app.common.result.DataState
import app.domain.model.RecentAddressList

interface RecentsUseCase {

    suspend fun fetchRecents(): DataState<RecentAddressList>

}
