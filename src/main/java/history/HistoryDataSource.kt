/*
 * Declares a suspend fetch of DomainTip history filtered by one TipType.
 */
package history

import app.common.result.DataState
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType

interface HistoryDataSource {
    suspend fun getHistory(tipType: TipType): DataState<List<DomainTip>>
}
